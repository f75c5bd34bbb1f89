/*
 * Receives WeChat OpenSDK callbacks: onCreate hands the launch intent to the app-wide api, which
 * then calls onReq or onResp on this activity. onResp treats auth responses as login. It forwards
 * a successful code to WXUtil, and the screen closes whether or not the login succeeded. Pay-type
 * responses are treated as payment: a PayResultBus flag is posted on EventBus for listeners, then
 * the screen finishes.
 */
package com.evmenex

import android.app.Activity
import android.os.Bundle
import android.util.Log
import client.xiudian_overseas.base.app.BaseApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.torsavan.provider.been.bus.PayResultBus
import com.torsavan.provider.util.WXUtil
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val api = BaseApplication.instance.api
        // With no shared api the intent is not handled, so no callback runs.
        if (api != null) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(response: BaseResp) {
        val errCode = response.errCode
        Log.d("TAG", errCode.toString())
        // Only login responses carry an auth code; payment responses are handled below
        if (errCode == 0 && response is SendAuth.Resp) {
            WXUtil.onLoginResponse(response.code)
            onBackPressed()
        } else if (response is SendAuth.Resp) {
            finish()
        }
        // Checked separately from the login branch; any errCode other than ERR_OK, including a
        // cancel, posts false.
        if (response.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(PayResultBus(true))
            } else {
                EventBus.getDefault().post(PayResultBus(false))
            }
            finish()
        }
    }

    companion object {
        const val CODE_OK = 0
        const val CODE_CANCELED = -2
        const val CODE_DENIED = -4
    }
}
