package com.mitario.takeout.been.json

class TagBean {
    var name: String? = null
    var cs: Boolean = false
}
