/*
 * Groups one goods category's products with its shop and category fields, with no logic.
 */
package com.mitario.takeout.been.json.active

import com.mitario.takeout.been.json.ProductBean

class UnRebateProductBean {
    var goods_sort_id: String? = null
    var shop_id: String? = null
    var spread_id: String? = null
    var sort_name: String? = null
    var goods: List<ProductBean>? = null

}
