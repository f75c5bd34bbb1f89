package com.mitario.takeout.been

/**
 * A refund request of a scan-pay order; status 1 is still to be handled.
 */
class RefundOrderBean {
    var orderId: String? = null
    var createTime: String? = null
    var applyRefoundTime: String? = null
    var userPayAmount: String? = null
    var status: Int? = null
}
