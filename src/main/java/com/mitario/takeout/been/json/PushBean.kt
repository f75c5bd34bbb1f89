/*
 * Holds a push message: a nested PushMsgBean payload plus aps and topic strings.
 */
package com.mitario.takeout.been.json

class PushBean {
    var aps: String? = null
    var data: PushMsgBean? = null
    var topic: String? = null
}
