package com.mitario.takeout.been.json

class PrintBean {
    var id: String? = null
    var state: String? = null
    var printerWay: String? = null
    var autoOrder: String? = null
}
