/*
 * Carries a single nullable gift_id string, null unless given to the constructor.
 */
package com.torsavan.provider.been.http

class GiftDeleteHttpBean(
    var gift_id: String? = null,
)
