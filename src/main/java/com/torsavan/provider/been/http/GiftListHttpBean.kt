/*
 * Carries a single nullable status string, defaulting to null.
 */
package com.torsavan.provider.been.http

class GiftListHttpBean(
    var status: String? = null,
)
