/*
 * Wraps WeChat SDK login and payment requests, sent through the application's shared API object.
 * Login takes two steps: loginAuth sends the request, then whoever receives the SDK reply calls
 * onLoginResponse, which passes the code to onCodeResponse.
 */
package com.torsavan.provider.util

import android.content.Context
import android.util.Log
import android.widget.Toast
import client.xiudian_overseas.base.app.BaseApplication
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.torsavan.provider.been.json.WXAppPreCreateResponse

object WXUtil {

    /**
     * Must be set before the reply arrives; if it is null, the code is dropped.
     */
    var onCodeResponse:((code:String)->Unit)? = null

    fun loginAuth() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        BaseApplication.instance.api?.sendReq(req)

    }

    fun onLoginResponse(code:String){
        onCodeResponse?.invoke(code)
    }


    fun sendReq(context: Context, wxAppPreCreateResponse: WXAppPreCreateResponse) {
        try {
            val req = PayReq()
            req.appId = wxAppPreCreateResponse.appid
            req.partnerId = wxAppPreCreateResponse.partnerid
            req.prepayId = wxAppPreCreateResponse.prepayid
            req.nonceStr = wxAppPreCreateResponse.noncestr
            req.timeStamp = wxAppPreCreateResponse.timestamp
            req.packageValue = "Sign=WXPay"
            req.sign = wxAppPreCreateResponse.sign
            // If the API object is null, the payment request is skipped without any error.
            BaseApplication.instance.api?.sendReq(req)
        } catch (e: Exception) {
            Log.e("PAY_GET", "异常：" + e.message)
            Toast.makeText(context, "异常：" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

}
