package client.xiudian_overseas.base.been

/** The server's answer: a code ("1000" is success), a message and the data as JSON text. */
class ResponseBeen {
    var code: String? = null
    var msg: String? = null
    var data: String? = null
        @JvmName("dataProperty") get
    /** The image server's answer carries the uploaded image's address here. */
    var url: String? = null

    fun getData(): String? = data
}
