/*
 * Holds paging values, a shop_id and a start_time to end_time range, all nullable strings that
 * default to null.
 */
package com.torsavan.provider.been.http

class ShopAccountDetailsHttpBean(
    var page: String? = null,
    var size: String? = null,
    var shop_id: String? = null,
    var start_time: String? = null,
    var end_time: String? = null,
)
