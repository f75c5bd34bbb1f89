package com.mitario.takeout.been.json

import java.io.Serializable

/**
 * A notice to the shop; readStatus "0" is unread, showType "0" pops it up. Passed to
 * MsgDetailActivity as an intent extra; cs marks the row that is open.
 */
class ShopNoticeBean : Serializable {
    var code: String? = null
    var title: String? = null
    var content: String? = null
    var createTime: String? = null
    var readStatus: String? = null
    var showType: String? = null
    var cs: Boolean = false
}
