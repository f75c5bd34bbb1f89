/*
 * Holds a second-level category entry as strings, with a nullable Boolean cs starting false.
 */
package com.mitario.takeout.been.json

class ProductClassSecond {
    var goods_count: String? = null
    var goods_sort_id: String? = null
    var goods_child_sort_id: String? = null
    var child_sort_name: String? = null
    var child_sort_weight: String? = null

    var cs:Boolean?=false
}
