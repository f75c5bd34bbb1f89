package com.mitario.takeout.been.json.setting

class QuickBusinessTimeBean {
    var itemText: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var cs: Boolean = false
}
