package com.torsavan.provider.been.json

/**
 * A WeChat app-pay order, as WXUtil.sendReq hands it to the WeChat SDK.
 */
class WXAppPreCreateResponse {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
