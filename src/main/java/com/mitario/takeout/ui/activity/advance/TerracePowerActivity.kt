/*
 * Shows whether the shop is bound to an outside takeout order platform and lets the user bind or
 * unbind it. getBaseInfo asks the server for the shop state when the screen opens and again on
 * each onRestart. It stores the returned flag in isBind and calls changBtn to redraw the hint and
 * the button. The button's click reads the same isBind to choose between unbinding, after a
 * confirm dialog, and binding through meituanOperation. Both actions can open a routed web page,
 * and the onRestart refresh picks up the new state when the user returns from it.
 */
package com.mitario.takeout.ui.activity.advance

import android.content.Intent
import android.os.Bundle
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import kotlinx.android.synthetic.main.activity_terrace_power.*
import java.util.HashMap

class TerracePowerActivity : BaseActivity() {

    /**
     * Nullable because it is filled from a JSON lookup. Every check compares it with true, so null
     * behaves as not bound.
     */
    var isBind: Boolean? = false// 是否已经绑定了

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_terrace_power
    }

    override fun initView() {
        getBaseInfo()
        btCommon.setOnClickListener {
            // Unbinding asks for confirmation first; binding sends its request straight away.
            if (isBind == true) {
                DialogManagerUtils.getInstance().showTipContentPop(this, "确认解绑美团外卖平台？解绑后不再接\n收该平台的订单信息", {
                    meituanOperation(false)
                }, {}, "确认解绑", "确认")
            } else {
                meituanOperation(true)
            }
        }
    }

    /**
     * Re-queries the state on return, for example after the web page opened by meituanOperation is
     * closed, so the button matches the server.
     */
    override fun onRestart() {
        super.onRestart()
        getBaseInfo()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    /**
     * Renders from isBind. A null value falls into the else branch, which also sets it to false,
     * so later checks see a plain false.
     */
    fun changBtn() {
        if (isBind == true) {
            tv_hint.text = "已授权美团平台"
            btCommon.text = "去解绑"
            isBind = true
            btCommon.setTextColor(resources.getColor(R.color.colorPrimary))
            btCommon.background = resources.getDrawable(R.drawable.shape_20_ff2c14_line)
        } else {
            tv_hint.text = "未授权给其他系统，只能使用美团商家版接单"
            btCommon.text = "去授权"
            btCommon.setTextColor(resources.getColor(R.color.white))
            btCommon.background = resources.getDrawable(R.drawable.shape_btn_state)
            isBind = false
        }
    }

    private fun getBaseInfo() {
        val map = HashMap<String, String>()
        map["isOrder"] = "2"//2 美团外卖
        // The response data is parsed as a JSON object, and only its isBind key is read.
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getShopState(map = map).callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = JSON.parseObject(responseBeen.data)
                isBind = data.getBoolean("isBind")
                changBtn()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(this@TerracePowerActivity, msg)
            }
        })
    }

    /**
     * The parameter shadows the field. It is the requested action, not the current state: true
     * requests authorisation and false unbinds.
     */
    fun meituanOperation(isBind: Boolean) {
        val map = HashMap<String, String>()
        map["isOrder"] = "2"
        if (isBind) {
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java).appAuthToken(map = map).callBackRequest(this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A code of 2001 only shows a success toast. Any other successful response is
                    // treated as carrying a URL in data, which is opened in the web page to finish
                    // authorising.
                    if (responseBeen.code=="2001"){
                        ToastUtil.Toast_ShortUtil(mContext,"授权成功")
                    }else{
                        // The suffix is joined with '&', so it is added onto whatever query string
                        // data already holds.
                        ARouter.getInstance()
                                .build("/home/WebActivity")
                                .withString("url", responseBeen.data + "&charset=utf-8")
                                .withString("title", "授权第三方")
                                .navigation()
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@TerracePowerActivity, msg)
                }
            })

        } else {//解绑美团
            // Unbinding sends no parameters, and on success it always opens the returned data as a
            // URL.
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java).shopUnBind().callBackRequest(this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    ARouter.getInstance()
                            .build("/home/WebActivity")
                            .withString("url", responseBeen.data.toString())
                            .withString("title", "解绑美团")
                            .navigation()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@TerracePowerActivity, msg)

                }
            })
        }
    }

}
