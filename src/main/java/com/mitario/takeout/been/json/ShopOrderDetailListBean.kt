/*
 * Holds a flat, ungrouped list of ShopOrderDetailBean orders with a total kept as a string.
 */
package com.mitario.takeout.been.json

class ShopOrderDetailListBean{
    /**
     * total : 9
     * records : []
     */

    var total: String? = null

    var records: List<ShopOrderDetailBean>? = null
}
