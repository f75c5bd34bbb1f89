/*
 * Signs a shop user in with a phone number and an SMS code, then loads the shop's data and picks
 * the next screen. A login click sends both fields to shopLogin. On success the bearer token is
 * saved and getShopInfo caches the shop, then starts allArea, shopIsRebate and
 * getShopInfoByShopIdM; the last of these opens ServicePayActivity or MainActivity and finishes
 * this screen. The code button calls sendVer, whose success starts countDown, and the countdown's
 * Disposable is kept in a field so onDestroy can end it. The back key asks before exiting the app.
 */
package com.mitario.takeout.ui.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.MD5Utils
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.app.ActivityManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.CaptchaSmsHttpBean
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

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_tel_login.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 校验码
 */
class TelLoginActivity : BaseActivity() {
    /**
     * Counts taps on the title in debug mode; it is never reset, so every tap after the sixth
     * opens the URL picker again.
     */
    var urlIndex = 0
    override fun initLayoutView(): Int {
        return R.layout.activity_tel_login
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the countdown only if it is still running, then drops the reference so a later
        // check sees null instead of a finished subscription.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        disposable = null
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        val btn_login = findViewById<Button>(R.id.btn_login)
        et_login_tel.let {
            CommonUtil.setEditTextInhibitInputSpeChat(it)
        }

        et_login_password.let {
            CommonUtil.setEditTextInhibitInputSpeChat(it)
        }

        et_login_tel.let {
            // Caps the phone field at 11 characters; the code field below is capped at 6.
            CommonUtil.setEditTextLengthLimit(it, 11)
        }

        et_login_password.let {
            CommonUtil.setEditTextLengthLimit(it, 6)
        }

        et_login_tel.butCanOnClic(et_login_password, btn_login)
        et_login_password.butCanOnClic(et_login_tel, btn_login)
        // The button starts disabled whatever text the fields already hold.
        btn_login.isEnabled = false
        btn_login.text = "登录"
        btn_login.onClick {

            // Both values are trimmed, so spaces typed around the phone or code are not sent.
            var loginReq = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                .shopLogin(LoginHttpBean(et_login_tel.text.toString().trim(), null, null, et_login_password.text.toString().trim(),"user"))
            loginReq.callBackRequest(
                this@TelLoginActivity,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val loginBean = JSON.parseObject(responseBeen.data, LoginBean::class.java)
                        // The token is stored with a "Bearer " prefix; a null token still stores
                        // "Bearer " with nothing after it.
                        getParamDao().setValue("Token", "Bearer ${loginBean.token ?: ""}")
                        // Shop data is requested only after the token is saved, so the next
                        // request runs after login has succeeded.
                        getShopInfo()
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        ToastUtil.Toast_ShortUtil(this@TelLoginActivity, msg)
                    }
                }, true
            )
        }

        // Switches to the password login screen and closes this one rather than stacking the two.
        tv_password_login.setOnClickListener {
            startActivity<LoginActivity>()
            finish()
        }

        et_login_tel.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear icon is shown only while the field has text.
                if (s.isNullOrEmpty()) {
                    iv_login_tel.visibility=(View.GONE)
                } else {
                    iv_login_tel.visibility=(View.VISIBLE)

                }
            }

        })
        iv_login_tel.setOnClickListener {
            // Clearing the text fires onTextChanged with empty text, which also hides this icon.
            et_login_tel.setText("")
        }


        et_login_password.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s.isNullOrEmpty()) {
                    iv_login_password.visibility=(View.GONE)
                } else {
                    iv_login_password.visibility=(View.VISIBLE)

                }
            }

        })
        iv_login_password.setOnClickListener {
            et_login_password.setText("")
        }

        tv_forget_password.setOnClickListener {
            startActivity<ForgetActivity>()
        }


        tv_login_re.setOnClickListener { // 店铺注册
            val paramMap = HashMap<String, Any>()
            paramMap["version"] = CommonUtil.getVersion(this@TelLoginActivity)
            // The open-shop page URL is built for the "shop" path "/openShop" with the app version
            // as a query parameter, then opened in the routed web screen.
            var url = CommonUtil.getCurUrl(this@TelLoginActivity, "shop", "/openShop", paramMap).toString()
            ARouter.getInstance().build("/home/WebActivity")
                .withString("url", url)
                .withString("title", "我要开店")
                .navigation()
        }

        tv_login_app_name.text = "欢迎登录" + resources.getString(R.string.app_name)

        tv_login_app_name.setOnClickListener {
            // Outside debug mode a tap does nothing. In debug mode the sixth tap (urlIndex reaches
            // 6) disables login_icon and opens UrlSelectActivity.
            if (CommonUtil.isDebugMode(this)) {
                urlIndex++
                if (urlIndex > 5) {
                    login_icon.isEnabled = false
                    startActivity<UrlSelectActivity>()
                }
            }
        }

        tv_forget_ver.setOnClickListener {
            // An empty phone number stops here with a toast, so no code request goes out and the
            // button stays enabled.
            if (et_login_tel.text.toString().trim().isEmpty()) {
                ToastUtil.Toast_ShortUtil(this@TelLoginActivity, "请输入手机号")
                return@setOnClickListener
            }
            sendVer()
            // Disabled at once to block repeat taps while the request is pending; sendVer's
            // failure path enables it again, and success leaves it to countDown.
            tv_forget_ver.isEnabled = false
        }
    }

    fun getShopInfo() {
        var req = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .getShopInfo()

        req.callBackRequest(
            this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val shopInfoBean = JSON.parseObject(responseBeen.data, ShopInfoBean::class.java)
                    // The shop info must be cached before the reads below, because shop_id is
                    // taken back out of ShopStorage, not from the parsed bean.
                    ShopStorage.loadShopInfo(shopInfoBean)
                    allArea()

                    // Without a shop_id neither follow-up request is sent, so no next screen is
                    // opened and the user stays on this page.
                    ShopStorage.getShopInfo().shop_id?.let { it ->
                        shopIsRebate(getMContext(), it)
                        getShopInfoByShopIdM(getMContext(),it)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@TelLoginActivity, msg)
                }
            }
        )
    }

    fun getShopInfoByShopIdM(context: Context, shopId: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["shopId"] = shopId
        val req = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .getShopInfoByShopId(paramMap)
        req.callBackRequest(context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                ToastUtil.Toast_ShortUtil(
                    context, "$msg！"
                )
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, ShopServicePayBean::class.java)
                    // A null pay state and the states 0 or 1 all lead to ServicePayActivity; only
                    // the 0/1 cases pass the state as a string extra, e.g. "1". Any other value
                    // goes to MainActivity, and this screen is finished in every case.
                    if (bean.merchanPayState == null) {
                        startActivity<ServicePayActivity>()
                        finish()
                    } else {
                        if (bean.merchanPayState == 0 || bean.merchanPayState == 1) {
                            startActivity<ServicePayActivity>("merchanPayState" to bean.merchanPayState.toString())
                            finish()
                        } else {
                            startActivity<MainActivity>()
                            finish()
                        }
                    }
                }

            override fun callBackFail(e: Throwable, msg: String) {
                // Shows a fixed message on failure instead of the server's msg.
                ToastUtil.Toast_ShortUtil(
                    context,
                    "系统异常！"
                )
            }

        })
    }

    /**
     * 获得店铺是否支持返现
     * @param context
     */
    private fun shopIsRebate(context: Context, shopId: String?) {
        val bodyMap = HashMap<String, Any>()
        // A null shopId is sent as an empty string, so the body always has the key.
        bodyMap["shopId"] = shopId ?: ""
        val req = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .shopIsRebate(bodyMap)
        req.callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The cached "open_rebate_order" value is updated only when the response has data;
                // otherwise the earlier value stays.
                if (responseBeen.data.isNotNullOrEmpty()) {
                    ShopStorage.updateShopValue("open_rebate_order", responseBeen.data ?: "2")
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(context, msg)
            }
        })
    }

    /**
     * Returning true consumes the back key, so the activity never closes by default; only
     * confirming the dialog exits, and cancelling does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManagerUtils.getInstance().showQuestionResultPop(this, "是否退出当前程序", {
                ActivityManager.getInstance().exitApp()
            }, {

            })
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Holds the running countdown subscription; it is set in onSubscribe and cleared in onDestroy.
     */
    private var disposable: Disposable? = null
    private fun sendVer() {
        var req = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .sendCaptchaSms(
                CaptchaSmsHttpBean(
                    mobile = et_login_tel.text.toString().trim(),
                    sign= MD5Utils.getMD5String("${et_login_tel.text.toString().trim()}YOUR_SIGN_SALT")?.toUpperCase(),
                    userType = "user"
                )
            )
        req.callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                ToastUtil.Toast_ShortUtil(this@TelLoginActivity, "验证码已发送")
                countDown()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // Re-enables the code button so the user can retry after a failed send.
                tv_forget_ver.isEnabled = true
                ToastUtil.Toast_ShortUtil(this@TelLoginActivity, msg)
            }

        })
    }

    private fun countDown() {
        tv_forget_ver.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_c4c4c4)
        // interval starts at once and ticks each second, and take(121) with 120 - it gives 120,
        // 119, down to 0, so the label runs about two minutes before onComplete restores the
        // button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(121)
            .map { 120L - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    tv_forget_ver.text = "再次获取"
                    tv_forget_ver.setTextColorEX(this@TelLoginActivity, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                    tv_forget_ver.isEnabled = true
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: Long) {
                    tv_forget_ver.text = "${t}s后重新发送"
                }

                override fun onSubscribe(d: Disposable) {
                    // Keeping the Disposable lets onDestroy stop the ticks once the activity is
                    // gone.
                    disposable = d
                }
            })
    }

    private fun allArea() {
        var req = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .getAllArea()
        req.callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val areaListBean =
                    JSON.parseArray(responseBeen.data, AreaBean::class.java)
                // The parsed area list is handed to the application object, where it stays after
                // this activity finishes.
                MyApp.getInstance().areaAll(areaListBean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(this@TelLoginActivity, msg)
            }

        })
    }
}
