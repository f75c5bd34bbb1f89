/*
 * Holds one nullable orderId string, which stays null unless it is passed to the constructor.
 */
package com.torsavan.provider.been.http

class OrderFinishHttpBean(
    var orderId: String? = null,
)
