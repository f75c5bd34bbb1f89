package com.mitario.takeout.been

class TestBean {
    var name: String? = null
}
