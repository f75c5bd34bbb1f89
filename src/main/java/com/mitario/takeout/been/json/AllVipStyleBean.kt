package com.mitario.takeout.been.json

class AllVipStyleBean {
    var itemText: String? = null
    var itemValue: String? = null
}
