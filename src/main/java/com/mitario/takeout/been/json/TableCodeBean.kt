package com.mitario.takeout.been.json

class TableCodeBean {
    var id: String? = null
    var numbers: List<String>? = null
}
