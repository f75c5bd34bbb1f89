/*
 * A model bound to MsgHandler whose getHttp override does nothing.
 */
package com.mitario.takeout.mvp.msg

import client.xiudian_overseas.base.mvp.model.BaseModel

class MsgModel : BaseModel<MsgHandler>() {

    override fun getHttp() {
    }
}
