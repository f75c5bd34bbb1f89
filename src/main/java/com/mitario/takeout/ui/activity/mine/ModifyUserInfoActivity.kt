/*
 * Lets a shop change either its phone number or its password on one screen, chosen by the int
 * extra modifyType. initView shows only the matching form and wires its fields to the shared
 * submit button. On click, the handler checks that the two new entries match, and for passwords
 * that the length is 8–20, before passing the values to MinePresenter. The MineView callbacks
 * updateShopTelV and updateShopPasswordV clear the stored user data and open the login route. A
 * separate link sends an SMS code to the stored number and starts a 120-second countdown, whose
 * subscription is kept in disposable2 and disposed in onDestroy.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.MD5Utils
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.been.http.CaptchaSmsHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.util.ShopStorage

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ModifyUserInfoActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    lateinit var btn: Button
    // 1: change phone number, 2: change password
    var modifyType = 1

    override fun initView() {
        btn = findViewById<Button>(R.id.btCommon)
        // Starts disabled so nothing can be submitted until the butCanOnClic wiring below enables
        // it.
        btn.setEnabled(false)
        if (modifyType == 1) {
            findViewById<LinearLayout>(R.id.ll_modify_tel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_old_tel).text = "原手机号：" + ShopStorage.getShopInfo().tel
            findViewById<NavigationBarView>(R.id.nb_modify_user_info).modifyTitle("修改手机号")
            // These three calls link each pair of the code field and the two number fields in a
            // cycle, so every field is attached to btn.
            butCanOnClic(findViewById<EditText>(R.id.et_ver), findViewById<EditText>(R.id.et_tel_1), btn)
            butCanOnClic(findViewById<EditText>(R.id.et_tel_1), findViewById<EditText>(R.id.et_tel_2), btn)
            butCanOnClic(findViewById<EditText>(R.id.et_tel_2), findViewById<EditText>(R.id.et_ver), btn)
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The trim predicate strips leading and trailing characters at or below a
                    // space, so control characters are removed as well as spaces.
                    val tel_1: String = findViewById<EditText>(R.id.et_tel_1).getText().toString().trim({ it <= ' ' })
                    val tel_2: String = findViewById<EditText>(R.id.et_tel_2).getText().toString().trim({ it <= ' ' })
                    if (tel_1 != tel_2) {
                        ToastUtil.Toast_ShortUtil(this@ModifyUserInfoActivity, "手机号输入不一致请重新输入")
                        return
                    }
                    // Only the SMS code and the new number are sent; the old number is shown but
                    // never submitted.
                    presenter.updateShopTelP(this@ModifyUserInfoActivity, findViewById<EditText>(R.id.et_ver).getText().toString().trim({ it <= ' ' }), tel_1)
                }
            })
        } else if (modifyType == 2) {
            findViewById<LinearLayout>(R.id.ll_modify_password).visibility = View.VISIBLE
            findViewById<NavigationBarView>(R.id.nb_modify_user_info).modifyTitle("修改密码")
            CommonUtil.setEditTextInhibitInputSpeChatLimit(findViewById<EditText>(R.id.et_password_old))
            CommonUtil.setEditTextInhibitInputSpeChatLimit(findViewById<EditText>(R.id.et_password_1))
            CommonUtil.setEditTextInhibitInputSpeChatLimit(findViewById<EditText>(R.id.et_password_2))
            butCanOnClic(findViewById<EditText>(R.id.et_password_old), findViewById<EditText>(R.id.et_password_1), btn)
            butCanOnClic(findViewById<EditText>(R.id.et_password_1), findViewById<EditText>(R.id.et_password_2), btn)
            butCanOnClic(findViewById<EditText>(R.id.et_password_2), findViewById<EditText>(R.id.et_password_old), btn)
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val password_2: String = findViewById<EditText>(R.id.et_password_2).getText().toString().trim({ it <= ' ' })
                    val password_1: String = findViewById<EditText>(R.id.et_password_1).getText().toString().trim({ it <= ' ' })
                    if (password_1 != password_2) {
                        ToastUtil.Toast_ShortUtil(this@ModifyUserInfoActivity, "密码输入不一致请重新输入")
                        return
                    }
                    // Length is counted after trimming, so "  abcdefgh " counts as 8 and passes,
                    // while a 21-character entry is rejected with a dialog.
                    if (findViewById<EditText>(R.id.et_password_1).getText().toString().trim({ it <= ' ' }).length < 8 || findViewById<EditText>(R.id.et_password_1).getText().toString().trim({ it <= ' ' }).length > 20) {
                        DialogManagerUtils.getInstance().showTipContentPop(this@ModifyUserInfoActivity, "密码只能设置8～20个字符，请重新设置！", {}, {})
                        return
                    }
                    // The old password goes to the presenter unchanged; it is never compared
                    // locally with the new one.
                    presenter.updateShopPasswordP(this@ModifyUserInfoActivity, findViewById<EditText>(R.id.et_password_old).getText().toString().trim({ it <= ' ' }), password_1)
                }
            })
        }
        // This is registered for both modes. It disables the link at once so a second tap can't
        // start another request while one is pending; callBackFail or the countdown's onComplete
        // turns it back on.
        findViewById<TextView>(R.id.tv_get_ver).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<TextView>(R.id.tv_get_ver).setEnabled(false)
                sendVer()
            }
        })
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    private fun sendVer() {
        val api: ProviderApi = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        // The request carries the stored shop tel, the type "user", and as a signature the
        // upper-cased MD5 hex of the tel joined to a fixed suffix; the ?. passes null on if the
        // MD5 result is null.
        api.sendCaptchaSms(captchaSmsHttpBean = CaptchaSmsHttpBean(ShopStorage.getShopInfo().tel, "user", MD5Utils.getMD5String(ShopStorage.getShopInfo().tel + "SMS_SIGN_SALT_PLACEHOLDER")?.toUpperCase()))
                .callBackRequest(this, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        ToastUtil.Toast_ShortUtil(this@ModifyUserInfoActivity, "验证码已发送")
                        // The countdown starts only after the server accepts the request, so a
                        // failure leaves the link usable right away.
                        countDown()
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        ToastUtil.Toast_ShortUtil(this@ModifyUserInfoActivity, msg)
                        findViewById<TextView>(R.id.tv_get_ver).setEnabled(true)
                    }
                })
    }

    /**
     * Holds the countdown subscription so onDestroy can stop further ticks from touching the
     * views.
     */
    private var disposable2: Disposable? = null
    private fun countDown() {
        // The first tick comes with no delay. take(121) yields ticks 0 to 120, and 120 - n maps
        // them to 120 down to 0, so the label runs from "120s后重试" to "0s后重试" over about two
        // minutes before onComplete. observeOn moves the ticks off interval's computation
        // scheduler so they can update the views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(121)
                .map{ aLong: Long? -> 120 - aLong!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable2 = d
                    }

                    override fun onNext(t: Long) {
                        findViewById<TextView>(R.id.tv_get_ver).setText("""${t}s后重试""".trimIndent())
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        findViewById<TextView>(R.id.tv_get_ver).setText("再次获取")
                        findViewById<TextView>(R.id.tv_get_ver).setEnabled(true)
                    }
                })
    }

    override fun initIntentData(intent: Intent) {
        // The current value (1) is the default when the extra is absent.
        modifyType = intent.getIntExtra("modifyType", modifyType)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_modify_user_info
    }

    override fun updateShopTelV() {
        // Both success handlers work the same way: the dialog's action clears stored user data and
        // then navigates to the login route.
        DialogManagerUtils.getInstance().showSuccessOneResultPop(this, "电话修改成功， 请重新登录！", {
            ActivityDateManager.cleanUserDate()
            ARouter.getInstance().build("/home/loginActivity").navigation()
        }, true)
    }

    override fun updateShopPasswordV() {
        DialogManagerUtils.getInstance().showSuccessOneResultPop(this, "密码修改成功， 请重新登录！", {
            ActivityDateManager.cleanUserDate()
            ARouter.getInstance().build("/home/loginActivity").navigation()
        }, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the interval, so neither onNext nor onComplete runs against this
        // destroyed activity.
        if (disposable2 != null) {
            disposable2!!.dispose()
        }
        disposable2 = null
    }
}
