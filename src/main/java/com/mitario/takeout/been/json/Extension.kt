package com.mitario.takeout.been.json

/**
 * One picture of promotion material; cs marks it as chosen.
 */
class Extension {
    var type: String? = null
    var title: String? = null
    var picktureUrl: String? = null
    var createTime: String? = null
    var cs: Boolean? = null
}
