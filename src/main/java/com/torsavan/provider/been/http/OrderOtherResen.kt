package com.torsavan.provider.been.http

/**
 * action "1" agrees to the refund, "2" refuses it with reason.
 */
class OrderOtherResen {
    var id: String? = null
    var action: String? = null
    var reason: String? = null
}
