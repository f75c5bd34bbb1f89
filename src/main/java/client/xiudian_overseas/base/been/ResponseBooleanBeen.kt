package client.xiudian_overseas.base.been

/** The server's answer to a yes/no question. */
class ResponseBooleanBeen {
    var code: String? = null
    var msg: String? = null
    var data: Boolean? = null
}
