package client.xiudian_overseas.base.been

/** A message sent as JSON text: {"title": .., "msg": ..}. */
class MsgBeen {
    var title: String? = null
    var msg: String? = null
}
