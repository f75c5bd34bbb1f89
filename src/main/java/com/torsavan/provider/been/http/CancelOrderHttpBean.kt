/*
 * Holds the fields of an order cancel or refund request as nullable strings, each of which
 * defaults to null.
 */
package com.torsavan.provider.been.http

class CancelOrderHttpBean(
    var order_id: String? = null,
    var order_type: String? = null,
    var cancel_reason: String? = null,
    var type: String? = null,
    var reason: String? = null,
    /*0=同意    1=拒绝*/
    var agreeRefund: String? = null,
) {
    /**
     * Prints every field, and a null one appears as null.
     */
    override fun toString(): String {
        return "CancelOrderHttpBean(order_id=$order_id, order_type=$order_type, cancel_reason=$cancel_reason, type=$type, reason=$reason, agreeRefund=$agreeRefund)"
    }
}
