/*
 * Lets a shop bind a withdrawal account: the user fills in bank name, real name, account number
 * and an SMS code, then submits them through MinePresenter. Data from a previous binding can
 * arrive as a Serializable intent extra and prefill the form. The SMS code is requested directly
 * through ProviderApi, with a signature built from the stored shop phone. A successful request
 * starts a 120-second RxJava countdown on the resend button. The countdown's Disposable is shared
 * with onDestroy, which cancels it.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClickVisible
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.MD5Utils
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.CaptchaSmsHttpBean
import com.torsavan.provider.been.http.ShopSettleAccountHttpBean
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopSettleAccountBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.util.ShopStorage

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

//绑定提现账户
class BindWithdrawAccount:BaseMvpActivity<MineView,MinePresenter>(),MineView {
    lateinit var btn:Button
    /**
     * Set only in initIntentData, so the prefill in initView works only when that method has
     * already run.
     */
    private var shopSettleAccountBean: ShopSettleAccountBean? = null
    /**
     * Holds the countdown subscription so onDestroy can stop ticks that would otherwise update
     * views after the activity is gone.
     */
    private var disposable:Disposable?=null
    override fun initLayoutView(): Int {
        return R.layout.activity_bind_withdraw_account
    }

    override fun initView() {
        btn=findViewById<Button>(R.id.btCommon)
        btn.text="提交绑定"
        btn.isEnabled=false
        // The same list of all four fields is handed to every field's listener, so the submit
        // button state is judged against the whole form.
        val edList=ArrayList<EditText>()
        edList.add(findViewById(R.id.et_bank_name))
        edList.add(findViewById(R.id.et_true_name))
        edList.add(findViewById(R.id.et_accounts))
        edList.add(findViewById(R.id.et_ver))
        findViewById<EditText>(R.id.et_bank_name).butCanOnClickVisible(edList,btn)
        findViewById<EditText>(R.id.et_true_name).butCanOnClickVisible(edList,btn)
        findViewById<EditText>(R.id.et_accounts).butCanOnClickVisible(edList,btn)
        findViewById<EditText>(R.id.et_ver).butCanOnClickVisible(edList,btn)
        btn.setOnClickListener {
            // Input values are trimmed, and fixed constant values are passed beside them; on
            // success the presenter calls back setShopSettleAccountV.
            presenter.setShopSettleAccountP(this,ShopSettleAccountHttpBean(
                findViewById<EditText>(R.id.et_true_name).text.toString().trim(),
                "123",
                findViewById<EditText>(R.id.et_accounts).text.toString().trim(),
                findViewById<EditText>(R.id.et_ver).text.toString().trim(),
                "user",
                findViewById<EditText>(R.id.et_bank_name).text.toString().trim(),
                "4"))
        }
        findViewById<TextView>(R.id.tv_get_ver).setOnClickListener {
            //发送验证码
            sendVer()
        }
        //显示之前绑定的请求信息
        shopSettleAccountBean?.let {
            findViewById<EditText>(R.id.et_true_name).setText(it.bind_info?.true_name)
            findViewById<EditText>(R.id.et_accounts).setText(it.bind_info?.accounts)
            findViewById<EditText>(R.id.et_bank_name).setText(it.bind_info?.bank)
        }
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("shopSettleAccountBean")){
            // The cast throws if the extra holds a different type.
            shopSettleAccountBean= intent.getSerializableExtra("shopSettleAccountBean") as ShopSettleAccountBean
        }
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    //发送验证码
    private fun sendVer() {
        val service = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        val mobiles=ShopStorage.getShopInfo().tel
        // The signature is the MD5 of the phone, the role string and a constant; a null digest
        // stays null through the safe call below.
        val sign=MD5Utils.getMD5String(ShopStorage.getShopInfo().tel+"user"+"SIGN_SALT_PLACEHOLDER")
        val upString=sign?.toUpperCase()
        service.sendCaptchaSms(captchaSmsHttpBean = CaptchaSmsHttpBean(mobiles,"user",upString)).callBackRequest(this,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                ToastUtil.Toast_ShortUtil(this@BindWithdrawAccount,"验证码已发送")
                countDown()
            }

            // Failures are ignored here, so the code button stays enabled and can be tapped again.
            override fun callBackFail(e: Throwable, msg: String) {

            }
        })
    }

    private fun countDown() {
        findViewById<TextView>(R.id.tv_get_ver).let {
            // Disabling the view stops its click listener from firing, which keeps a second
            // countdown from starting while one runs.
            it.isEnabled=false
            it.background=resources.getDrawable(R.drawable.shape_15_e0e0e0)
        }
        // interval emits 0, 1, 2… starting at once; take(121) stops after 120, and the map turns
        // these into 120 down to 0, so the label reads 120s first and 0s after about two minutes.
        Observable.interval(0,1,TimeUnit.SECONDS).take(121)
            .map { 120-it }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<Long>{
                override fun onSubscribe(d: Disposable) {
                    disposable =d
                }

                override fun onNext(t: Long) {
                    findViewById<TextView>(R.id.tv_get_ver).text=t.toString()+"s后重试"
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                // Runs after the 0 tick and restores the button's text, enabled state and colour.
                override fun onComplete() {
                    findViewById<TextView>(R.id.tv_get_ver).text="再次获取"
                    findViewById<TextView>(R.id.tv_get_ver).isEnabled=true
                    findViewById<TextView>(R.id.tv_get_ver).background=resources.getDrawable(R.drawable.shape_15_colorprimary)
                }

            })
    }

    override fun setShopSettleAccountV() {
        // Reached only on a successful save; closing the screen returns to the caller.
        showToast("保存成功")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference after dispose keeps a second onDestroy from acting on a stale
        // subscription.
        disposable?.dispose()
        disposable=null
    }
}
