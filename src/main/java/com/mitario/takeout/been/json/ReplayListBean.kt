package com.mitario.takeout.been.json

class ReplayListBean {
    var reply: String? = null
}
