package com.mitario.takeout.been.json

class AppOperationBean {
    var title: String? = null
    var tag: String? = null
    var coverPickture: String? = null
    var detailPickture: String? = null
}
