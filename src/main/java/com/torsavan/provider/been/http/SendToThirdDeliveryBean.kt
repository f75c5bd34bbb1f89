/*
 * Carries one order id that starts as an empty string, not null.
 */
package com.torsavan.provider.been.http

class SendToThirdDeliveryBean {

    var orderId: String = ""
}
