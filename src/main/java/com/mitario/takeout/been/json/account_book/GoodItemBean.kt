/*
 * One goods line: name, spec, count, price and original price as text.
 */
package com.mitario.takeout.been.json.account_book

class GoodItemBean {
    var goodsName: String? = null
    var goodsSpec: String? = null
    var goodsNumber: String? = null
    var goodsPrice: String? = null
    var originalPrice: String? = null

}
