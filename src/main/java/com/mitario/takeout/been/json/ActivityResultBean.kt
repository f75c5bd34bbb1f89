package com.mitario.takeout.been.json

class ActivityResultBean {
    var orderNum: String? = null
    var orderAmount: String? = null
    var orderAverageAmount: String? = null
}
