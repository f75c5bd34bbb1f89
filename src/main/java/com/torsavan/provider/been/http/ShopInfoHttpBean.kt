/*
 * A mutable holder of eight nullable shop fields, from shop_name to status; any field that is not
 * set stays null.
 */
package com.torsavan.provider.been.http

class ShopInfoHttpBean {
    var shop_name: String? = null
    var logo_path: String? = null
    var contact_tel: String? = null
    var shop_type: String? = null
    var shop_type_child: String? = null
    var notice: String? = null
    var door_img: String? = null
    var status: String? = null
}
