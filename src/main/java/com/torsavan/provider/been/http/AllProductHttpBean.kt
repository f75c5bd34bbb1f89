package com.torsavan.provider.been.http

/**
 * SearchProductActivity passes the search text as keywords; it is sent as keyword.
 */
class AllProductHttpBean(
    var shop_token: String? = null,
    keywords: String? = null,
    var suport_business: String? = null,
) {
    var keyword: String? = keywords
}
