/*
 * Holds one goods entry's ids, name, goodsPath and goodsPathLarge, price, pack and state, all
 * nullable strings, so price needs parsing before use.
 */
package com.mitario.takeout.been.json

class ActivityGoods {
    var spreadId: String? = null
    var shopId: String? = null
    var goodsName: String? = null
    var goodsPath: String? = null
    var goodsPathLarge: String? = null
    var favorable: String? = null
    var state: String? = null
    var describe: String? = null
    var price: String? = null
    var pack: String? = null
    var goodsId: String? = null

}
