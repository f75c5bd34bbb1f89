/*
 * Holds one nullable shop_id string, null unless it is passed to the constructor.
 */
package com.torsavan.provider.been.http

class ShopOrderCountHttpBean(
    var shop_id: String? = null,
)
