package com.torsavan.provider.been.http

/**
 * shop_label joins the chosen tag names with commas.
 */
class CreateShopLabelHttpBean(
    var shop_label: String? = null,
)
