/*
 * An empty handler contract that adds no members beyond BaseHandler.
 */
package com.mitario.takeout.mvp.msg

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface MsgHandler : BaseHandler {

}
