/*
 * Holds third_shop_id and third_type as mutable nullable strings, null until they are set.
 */
package com.torsavan.provider.been.http

class ThirdShopInfoHttpBean {
    var third_shop_id: String? = null
    var third_type: String? = null
}
