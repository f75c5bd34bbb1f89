/*
 * Wraps one page of account entries: a current-page string and a nullable mutable list.
 */
package com.mitario.takeout.been.json

class ShopAccountDetailsListBean {
    var current: String? = null
    var data: MutableList<ShopAccountDetailsBean>? = null
}
