/*
 * Serializable shop category whose child list holds Serializable child entries, so a category can
 * be serialized together with its children.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

class ShopCateBean : Serializable {
    var child: List<ShopCateChildBean>? = null
    var cs: Boolean = false
    var shop_number: String? = null
    var type_id: String? = null
    var type_module: String? = null
    var type_name: String? = null
}
