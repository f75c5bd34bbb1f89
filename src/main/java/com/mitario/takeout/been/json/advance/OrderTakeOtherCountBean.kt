/*
 * Holds order counts as strings, one property per order state such as wait_send or refund, each
 * null until set.
 */
package com.mitario.takeout.been.json.advance

class OrderTakeOtherCountBean {
    var wait_receipt: String? = null
    var wait_send: String? = null
    var wait_distribution: String? = null
    var wait_collect: String? = null
    var wait_refund: String? = null
    var wait_abnormal: String? = null
    var undone: String? = null
    var complete: String? = null
    var refund: String? = null
    var done: String? = null
}
