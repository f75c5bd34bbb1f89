/*
 * Runs the shop login screen: it checks the phone and password fields, posts the credentials, and
 * saves the returned bearer token. It then chains further requests from inside each success
 * callback. Shop info is fetched and stored in ShopStorage, the area list is loaded into MyApp,
 * and the rebate flag and service-fee payment state are queried for the shop id. The payment state
 * decides whether ServicePayActivity or MainActivity opens next. The token is saved before
 * getShopInfo is called, so every later request is issued only after a successful login.
 */
package com.mitario.takeout.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.LoginHttpBean
import com.torsavan.provider.been.json.LoginBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.ui.url_select.UrlSelectActivity
import com.mitario.takeout.MainActivity
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.ShopServicePayBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.ui.activity.mine.ServicePayActivity
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class LoginActivity : BaseActivity() {

    /**
     * Counts taps on the app name in debug mode and is never reset, so after the sixth tap every
     * further tap opens the URL selection screen again.
     */
    var urlIndex = 0

    /**
     * Returning true consumes the back key, so the screen is never closed by default back
     * handling. Only the confirm branch exits the whole app, and the cancel branch leaves the user
     * on the login screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManagerUtils.getInstance().showQuestionResultPop(
                this@LoginActivity, "是否退出当前程序",
                {
                    ActivityManager.getInstance().exitApp()
                },
                {
                }
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        CommonUtil.setEditTextInhibitInputSpeChat(et_login_tel)
        CommonUtil.setEditTextInhibitInputSpeChatLimit(et_login_password)
        // Caps the phone field at 11 characters on top of the special-character filter applied
        // above.
        CommonUtil.setEditTextLengthLimit(et_login_tel, 11)
        bt_login.run {
            // The button starts disabled, and nothing else in this class enables it, so enabling
            // depends on the butCanOnClic calls further down.
            isEnabled = false
            text = "登录"
            onClick {
                // Both fields are trimmed before sending, so leading or trailing spaces are never
                // part of the credentials. The third argument is always the fixed "2".
                RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                    .login(
                        LoginHttpBean(
                            et_login_tel.text.toString().trim(),
                            et_login_password.text.toString().trim(),
                            "2"
                        )
                    )
                    .callBackRequest(
                        this@LoginActivity,
                        callBack = object : LoadingCallBack() {
                            override fun callBackSuccess(responseBeen: ResponseBeen) {
                                val loginBean = JSON.parseObject(
                                    responseBeen.data,
                                    LoginBean::class.java
                                )
                                // A null token is stored as "Bearer " with nothing after it rather
                                // than failing. The shop-info chain starts only after this value
                                // is written.
                                getParamDao().setValue("Token", "Bearer " + (loginBean.token ?: ""))
                                getShopInfo()
                            }

                            // On a failed login the server's message is shown, and the user stays
                            // on this screen with the fields unchanged.
                            override fun callBackFail(e: Throwable, msg: String) {
                                ToastUtil.Toast_ShortUtil(this@LoginActivity, msg)
                            }
                        },
                        showDialog = true
                    )
            }
        }
        tv_password_login.setOnClickListener {
            // This screen is finished after switching, so back from TelLoginActivity does not
            // return here.
            startActivity<TelLoginActivity>()
            finish()
        }
        et_login_tel.butCanOnClic(et_login_password, bt_login)
        et_login_password.butCanOnClic(et_login_tel, bt_login)
        et_login_tel.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // The clear icon is visible only while the field has text. Tapping it empties the
                // field, which fires this watcher again and hides the icon.
                if (s.isNullOrEmpty()) {
                    iv_login_tel.visibility = View.GONE
                } else {
                    iv_login_tel.visibility = View.VISIBLE
                }
            }
        })
        iv_login_tel.setOnClickListener {
            et_login_tel.setText("")
        }
        et_login_password.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear icon and the show-password checkbox are hidden and shown together, so
                // neither appears for an empty password.
                if (s.isNullOrEmpty()) {
                    iv_login_password.visibility = View.GONE
                    cb_login_password_display.visibility = View.GONE
                } else {
                    iv_login_password.visibility = View.VISIBLE
                    cb_login_password_display.visibility = View.VISIBLE
                }
            }
        })
        iv_login_password.setOnClickListener {
            et_login_password.setText("")
        }
        tv_forget_password.setOnClickListener {
            // Unlike the login-mode switch, this screen is not finished, so back returns here.
            startActivity<ForgetActivity>()
        }

        tv_login_re.setOnClickListener {
            // Builds the shop-opening page URL with the app version as a query value and hands it
            // to the web route with a fixed title.
            val url = CommonUtil.getCurUrl(
                this@LoginActivity, "shop", "/openShop",
                hashMapOf(
                    "version" to CommonUtil.getVersion(this@LoginActivity)
                )
            ).toString()
            ARouter.getInstance().build("/home/WebActivity")
                .withString("url", url)
                .withString("title", "我要开店")
                .navigation()
        }
        tv_login_app_name.text = "欢迎登录${resources.getString(R.string.app_name)}"
        cb_login_password_display.setOnClickListener {
            // Checked shows the password as plain visible text, and unchecked masks it again. Both
            // keep the text class.
            if (cb_login_password_display.isChecked) {
                et_login_password.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                et_login_password.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD


            }
        }
        // In debug mode, tapping the app name more than five times opens the server URL selection
        tv_login_app_name.setOnClickListener {
            if (CommonUtil.isDebugMode(this@LoginActivity)) {
                urlIndex++
                if (urlIndex > 5) {
                    login_icon.isEnabled = false
                    startActivity<UrlSelectActivity>()
                }
            }
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }


    override fun initLayoutView(): Int {
        return R.layout.activity_login
    }

    /**
     * The login token must already be saved, because this runs only from the login success
     * callback.
     */
    fun getShopInfo() {
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getShopInfo()
            .callBackRequest(
                this@LoginActivity,
                callBack = object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val shopInfo =
                            JSON.parseObject(responseBeen.data, ShopInfoBean::class.java)
                        // allArea fires without waiting on anything. The shop id is then read back
                        // from ShopStorage rather than from the parsed object.
                        ShopStorage.loadShopInfo(shopInfo)
                        allArea()
                        val shop_id = ShopStorage.getShopInfo().shop_id
                        // With no shop id, neither follow-up request runs and no navigation
                        // happens, so the user stays on the login screen.
                        if (shop_id != null) {
                            shopIsRebate(getMContext(), shop_id)
                            getShopInfoByShopIdM(getMContext(), shop_id)
                        }
                    }

                    // LoadingCallBack has already shown the failure's message; the user stays on
                    // the login screen.
                    override fun callBackFail(e: Throwable, msg: String) {
                    }

                }
            )
    }

    /**
     * 获取商铺的系统服务费缴纳信息
     */
    fun getShopInfoByShopIdM(context: Context, shopId: String) {
        // The shop id goes as the "shopId" map value. The parsed payment state alone chooses the
        // next screen, and every branch finishes this activity.
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .getShopInfoByShopId(
                map = hashMapOf(
                    "shopId" to shopId
                )
            ).callBackRequest(context, callBack = object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val shopServicePayBean = JSON.parseObject(
                        responseBeen.data,
                        ShopServicePayBean::class.java
                    )
                    // A missing state opens ServicePayActivity with no extra, so that screen gets
                    // no merchanPayState value.
                    if (shopServicePayBean.merchanPayState == null) {
                        this@LoginActivity.startActivity<ServicePayActivity>()
                        this@LoginActivity.finish()
                    } else {
                        when (shopServicePayBean.merchanPayState) {
                            // For example, a state of 1 opens ServicePayActivity with the extra
                            // "1". Any value other than 0 or 1, such as 2, goes to MainActivity.
                            0, 1 -> {
                                this@LoginActivity.startActivity<ServicePayActivity>(
                                    "merchanPayState" to shopServicePayBean.merchanPayState.toString()
                                )
                                this@LoginActivity.finish()
                            }
                            else -> {
                                this@LoginActivity.startActivity<MainActivity>(
                                )
                                this@LoginActivity.finish()
                            }
                        }
                    }
                }


                // A generic message is shown instead of the failure's msg, and the user stays on
                // the login screen.
                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(context, "系统异常！")
                }

                // Messages routed through showToastMsg get a full-width exclamation mark appended
                // before display.
                override fun showToastMsg(msg: String) {
                    ToastUtil.Toast_ShortUtil(context, "$msg！")
                }

            }
            )
    }

    /**
     * 省市区
     */
    private fun allArea() {
        // Runs in parallel with the rest of the chain. Navigation does not depend on it, so a
        // failure only shows a toast.
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getAllArea()
            .callBackRequest(
                this@LoginActivity,
                callBack = object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val areaBeanList =
                            JSON.parseArray(responseBeen.data, AreaBean::class.java)
                        // The whole parsed list is handed to the application object for later use.
                        MyApp.getInstance().areaAll(areaBeanList)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        ToastUtil.Toast_ShortUtil(this@LoginActivity, msg)
                    }

                }
            )
    }

    /**
     * 判断当前商户是否开启返利统计
     */
    private fun shopIsRebate(context: Context, shopId: String?) {
        // A null shop id would be sent as an empty string. getShopInfo passes only non-null ids.
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).shopIsRebate(
            map = hashMapOf(
                "shopId" to (shopId ?: "")
            )
        )
            .callBackRequest(
                this@LoginActivity,
                callBack = object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // When the data is null or empty, the stored open_rebate_order value is
                        // left as it was after loadShopInfo.
                        if (responseBeen.data.isNotNullOrEmpty()) {
                            ShopStorage.updateShopValue(
                                "open_rebate_order", responseBeen.data ?: "2"
                            )
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        // A failure here only shows the message. The payment-state request decides
                        // navigation on its own, so login still proceeds.
                        ToastUtil.Toast_ShortUtil(this@LoginActivity, msg)
                    }

                }
            )
    }
}
