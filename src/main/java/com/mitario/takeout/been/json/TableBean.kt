package com.mitario.takeout.been.json

/**
 * A table of the shop; cs marks it as chosen, isEnd the last row of the list.
 */
class TableBean {
    var id: String? = null
    var tableNumber: String? = null
    var qrCode: String? = null
    var urlPath: String? = null
    var cs: Boolean? = null
    var isEnd: Boolean? = null
}
