package com.mitario.takeout.been.json

class TemplatesBean {
    var id: String? = null
    var path: String? = null
}
