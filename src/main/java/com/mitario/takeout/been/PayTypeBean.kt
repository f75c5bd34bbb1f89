/*
 * One payment option: id, Int icon fields, name, tips and cs flag.
 */
package com.mitario.takeout.been

class PayTypeBean {
    var id: String? = null
    var payIcon: Int? = null
    var payIconNo: Int? = null
    var payName: String? = null
    var payTips: String? = null
    var cs: Boolean? = false
}
