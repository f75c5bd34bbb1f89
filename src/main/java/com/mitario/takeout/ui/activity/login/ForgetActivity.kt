/*
 * Runs a reset-password screen: the user enters an account, asks for an SMS code, types a new
 * password twice and submits all three to the server. initView wires everything: the submit button
 * starts disabled and the field helpers are tied to it. Each field gets a watcher that shows its
 * clear icon only while it has text. The SMS request, once it succeeds, starts cutTime, which
 * re-posts itself once a second on handler1 until the code button is restored. onDestroy removes
 * those pending posts.
 */
package com.mitario.takeout.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button

import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.butCanOnClicMin
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.MD5Utils
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.CaptchaSmsHttpBean
import com.torsavan.provider.been.http.ForgetHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R

import kotlinx.android.synthetic.main.activity_foget_password.*

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 修改重置登录密码 。
 */
class ForgetActivity : BaseActivity() {
    var handler: Handler? = null
    /**
     * Created in initView and used only by the cutTime countdown; onDestroy clears its queue.
     */
    var handler1: Handler? = null
    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        // The no-argument constructor binds to the calling thread's Looper, so the countdown's
        // view updates run on the same thread as initView.
        handler1 = Handler()
        // Stays disabled until the field helpers below enable it.
        val login_hf = findViewById<Button>(R.id.bt_forget_forget).apply {
            isEnabled = false
        }
        CommonUtil.setEditTextInhibitInputSpeChatLimit(et_forget_password)
        CommonUtil.setEditTextInhibitInputSpeChatLimit(et_forget_password_sure)
        // The four calls link the fields in a ring (account to confirm, code to account, password
        // to code, confirm to password), so every field is paired with the submit button.
        et_forget_account.butCanOnClic(et_forget_password_sure, login_hf)
        et_forget_ver.butCanOnClic(et_forget_account, login_hf)
        et_forget_password.butCanOnClicMin(et_forget_ver, login_hf, 6)/**6个字符以上*/
        et_forget_password_sure.butCanOnClicMin(et_forget_password, login_hf, 6)/**6个字符以上*/
        login_hf.onClick {
            val login_password = et_forget_password.text.toString().trim()
            // Both entries are trimmed before comparing; on a mismatch only a toast is shown and
            // no request is sent.
            if (login_password != et_forget_password_sure.text.toString().trim()) {
                ToastUtil.Toast_ShortUtil(this@ForgetActivity, "请确认密码输入正确")
                return@onClick
            }
            // Inclusive 8–20 range on the trimmed password: 8 or 20 characters pass, while 7 or 21
            // show the dialog and stop. This is checked apart from the minimum of 6 handed to the
            // helpers above.
            if (login_password.length < 8 || login_password.length > 20) {
                DialogManagerUtils.getInstance().showTipContentPop(
                    this@ForgetActivity,
                    "密码只能设置8～20个字符，请重新设置！",
                    {},
                    {})
                return@onClick
            }
            val providerApi = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            // The body carries trimmed account, trimmed code, the new password as typed (trimmed)
            // and the fixed string "user".
            providerApi.getBackPassword(body = ForgetHttpBean(
                et_forget_account.text.toString().trim(),
                et_forget_ver.text.toString().trim(),
                login_password
            ,"user")).callBackRequest(this@ForgetActivity,
                object : LoadingCallBack() {
                    override fun callBackSuccess(been: ResponseBeen) {
                        // The number 3, the "{replace}" template in the confirm label and the
                        // string "3" all go to the dialog helper; its first lambda finishes this
                        // activity.
                        DialogManagerUtils.getInstance()
                            .showTipContentPopOneAutoFinish(
                                this@ForgetActivity,
                                "密码已重置,请重新登录",
                                {
                                    this@ForgetActivity.finish()
                                },
                                {},
                                3,
                                "确定（{replace}s后自动返回）",
                                "取消",
                                "3"
                            )
                    }
                    // Failures only show the message; the entered fields are kept so the user can
                    // retry.
                    override fun callBackFail(e: Throwable, message: String) {
                        ToastUtil.Toast_ShortUtil(this@ForgetActivity, message)
                    }

                })

        }/**获取手机验证码*/
        tv_forget_ver.setOnClickListener {
            // An empty account stops here, so no code is requested without a phone number.
            if ((et_forget_account.text.toString().trim()).isEmpty()) {
                ToastUtil.Toast_ShortUtil(this@ForgetActivity, "请输入电话号码！")
                return@setOnClickListener
            }
            // The sign is the upper-cased MD5 of account + "user" + a fixed literal; because of
            // `?.`, a null result from getMD5String sends a null sign.
            RetrofitManager.getInstance()
                .setCreate(ProviderApi::class.java).sendCaptchaSms(captchaSmsHttpBean = CaptchaSmsHttpBean(
                et_forget_account.text.toString().trim()
            ,"user"
                ,MD5Utils.getMD5String(et_forget_account.text.toString().trim()+"user"+"SMS_SIGN_SALT_PLACEHOLDER")?.toUpperCase()
                    )).callBackRequest(this@ForgetActivity, object :
                LoadingCallBack() {
                override fun callBackSuccess(been: ResponseBeen) {
                    ToastUtil.Toast_ShortUtil(this@ForgetActivity, "发送成功")
                    // The button is disabled and greyed before the countdown, so repeat taps
                    // cannot send another code while it runs.
                    tv_forget_ver.isEnabled = false
                    tv_forget_ver.setTextColorEX(this@ForgetActivity, R.color.text_color_999999)
                    tv_forget_ver.background = resources.getDrawable(R.drawable.shape_4_c4c4c4)
                    // 120 ticks one second apart give roughly a two-minute wait before a new code
                    // can be requested.
                    cutTime(120)
                }

                override fun callBackFail(e: Throwable, message: String) {
                    ToastUtil.Toast_ShortUtil(this@ForgetActivity, message)
                }

            })
        }
        et_forget_account.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null or empty value hides the clear icon, so it appears only when there is
                // something to clear.
                if(s==null||s.isEmpty()){
                    iv_forget_account.visibility=View.GONE
                }else{
                    iv_forget_account.visibility=View.VISIBLE
                }
            }
        })
        iv_forget_account.setOnClickListener {
            et_forget_account.setText("")
        }
        et_forget_ver.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s==null||s.isEmpty()){
                    iv_forget_ver.visibility=View.GONE
                }else{
                    iv_forget_ver.visibility=View.VISIBLE
                }
            }
        })
        iv_forget_ver.setOnClickListener {
            et_forget_ver.setText("")
        }
        et_forget_password.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s==null||s.isEmpty()){
                    iv_forget_password.visibility=View.GONE
                    // The toggle is hidden with the clear icon while the field is empty.
                    cb_login_password_1_display.visibility=View.GONE
                }else{
                    iv_forget_password.visibility=View.VISIBLE
                    cb_login_password_1_display.visibility=View.VISIBLE
                }
            }
        })
        iv_forget_password.setOnClickListener {
            et_forget_password.setText("")
        }
        cb_login_password_1_display.setOnClickListener {
            if (cb_login_password_1_display.isChecked) {
                // The checkbox state picks the input type: checked sets 144, unchecked sets 129.
                et_forget_password.inputType = 144
            } else {
                et_forget_password.inputType = 129
            }
        }
        et_forget_password_sure.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s==null||s.isEmpty()){
                    iv_forget_password_sure.visibility=View.GONE
                    cb_login_password_2_display.visibility=View.GONE
                }else{
                    iv_forget_password_sure.visibility=View.VISIBLE
                    cb_login_password_2_display.visibility=View.VISIBLE
                }
            }
        })
        iv_forget_password_sure.setOnClickListener {
            et_forget_password_sure.setText("")
        }
        cb_login_password_2_display.setOnClickListener {
            if (cb_login_password_2_display.isChecked) {
                // Same toggle as the first password field, applied to the confirmation field.
                et_forget_password_sure.inputType = 144
            } else {
                et_forget_password_sure.inputType = 129
            }
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_foget_password
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }
    /**
     * @Description: tv_forget_ver 倒计时
     */
    fun cutTime(time: Int) {
        // Each call shows the current count and posts itself with time - 1 after 1000 ms. For
        // example, cutTime(2) shows "倒计时2s", then "倒计时1s", then reaches 0 and restores the button.
        if (time > 0) {
            tv_forget_ver.text = "倒计时${time}s"
            handler1?.postDelayed({ cutTime(time - 1) }, 1000)
        } else {
            // At zero the button is re-enabled with its original label, colour and background.
            tv_forget_ver.isEnabled = true
            tv_forget_ver.text = "获取验证码"
            tv_forget_ver.setTextColorEX(this@ForgetActivity, R.color.colorPrimary)
            tv_forget_ver.background = resources.getDrawable(R.drawable.shape_4_colorprimary)
            // Clears anything still queued, so no stray tick can overwrite the restored label.
            handler1?.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending posts stops a queued cutTime from touching this activity's views after
        // it is destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler1?.removeCallbacksAndMessages(null)
    }
}
