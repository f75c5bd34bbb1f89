/*
 * Holds a minimal product entry with id, name, price and image paths, and is Serializable.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

class RebateGoodBean: Serializable {
    var goods_id: String? = null
    var goods_path_large: String? = null
    var goods_path: String? = null
    var goods_name: String? = null
    var price: String? = null

    var aaa:String? = null
}
