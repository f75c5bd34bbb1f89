/*
 * Same shape as OrderListBean, but each entry stays an untyped fastjson JSONObject.
 */
package com.mitario.takeout.been.json

import com.alibaba.fastjson.JSONObject

class OrderListJsonObject {
    var current: String? = null
    var data: List<JSONObject>? = null
}
