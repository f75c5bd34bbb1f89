/*
 * Shop token, sort name and type, forbidden flag and supported business, all nullable strings.
 */
package com.torsavan.provider.been.http

class GoodsSortHttpBean(
    var shop_token: String? = null,
    var sort_name: String? = null,
    var sort_type: String? = null,
    var is_forbidden: String? = null,
    var suport_business: String? = null,
)
