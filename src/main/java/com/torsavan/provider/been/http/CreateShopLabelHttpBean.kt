package com.torsavan.provider.been.http

/**
 * label joins the chosen tag names with commas.
 */
class CreateShopLabelHttpBean(
    var label: String? = null,
)
