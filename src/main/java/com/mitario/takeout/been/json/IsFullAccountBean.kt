/*
 * Holds a flag and an amount; fastjson maps the isFull key onto aIsFull.
 */
package com.mitario.takeout.been.json

import com.alibaba.fastjson.annotation.JSONField

class IsFullAccountBean{
    @JSONField(name = "isFull")
    var aIsFull:Int?=null
    var oweAmount:String?=null
}
