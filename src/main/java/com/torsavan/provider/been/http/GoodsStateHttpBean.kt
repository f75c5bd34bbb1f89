/*
 * Goods id, status, shop id and set_scan, each a nullable string defaulting to null.
 */
package com.torsavan.provider.been.http

class GoodsStateHttpBean(
    var goods_id: String? = null,
    var status: String? = null,
    var shop_id: String? = null,
    var set_scan: String? = null,
)
