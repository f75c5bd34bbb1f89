/*
 * Serializable child category stored inside ShopCateBean.child; its cs flag defaults to false
 * rather than null.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

class ShopCateChildBean : Serializable {
    var cate_image: String? = null
    var child_id: String? = null
    var child_name: String? = null
    var cs: Boolean = false
    var shop_number: String? = null
}
