/*
 * Holds a first-level category whose child list carries second-level categories; counts and
 * weights stay strings.
 */
package com.mitario.takeout.been.json

class ProductClassFirst {
    var sort_name: String? = null
    var goods_sort_id: String? = null
    var goods_count: String? = null
    var sort_weight: String? = null
    var state: String? = null
    var child: List<ProductClassSecond>? = null

    // 是否选中
    var cs:Boolean?=false
}
