package com.torsavan.provider.been.http

/**
 * isCheck marks the reason chosen in DialogOrderCancelReson; it is not read by the server.
 */
class OrderOtherCancleBean {
    var id: String? = null
    var reasonCode: String? = null
    var reason: String? = null
    var isCheck: Boolean = false
}
