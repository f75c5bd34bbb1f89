package client.xiudian_overseas.base.been.merchant

/**
 * One picture of the shop's identity documents; imageHelp is the drawable of its example.
 */
class IDPhotoBeen {
    var name: String? = null
    var imageUrl: String? = null
    var imageHelp: Int? = null
}
