package com.mitario.takeout.been.json

class ExtensionLIstBean {
    var type: String? = null
    var title: String? = null
    var tabName: String? = null
    var urlList: MutableList<Extension>? = null
}
