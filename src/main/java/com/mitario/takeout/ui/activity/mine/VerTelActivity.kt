/*
 * Confirms a shop withdrawal with an SMS code. The amount and settlement account come from the
 * launching intent, and the screen shows the account masked, the account name and the shop phone.
 * Tapping the get-code view sends a signed SMS request; on success a 120-second countdown runs,
 * and the view is re-enabled when it ends or when the request fails. The submit button sends the
 * amount and code through the presenter's applyWithdrawP, and the presenter answers through
 * applyWithdrawV. The countdown subscription is kept in a field so onDestroy can stop it.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.text.Editable

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.MD5Utils
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.ApplyWithdrawHttpBean
import com.torsavan.provider.been.http.CaptchaSmsHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopSettleAccountBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.activity.account_detail.FinancialRecordListActivity
import com.mitario.takeout.util.ShopStorage

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_ver_tel.*

import org.jetbrains.anko.startActivity

class VerTelActivity: BaseMvpActivity<MineView, MinePresenter>(),MineView {

    /**
     * Read from the intent, shown as is and sent unchanged in the withdraw request; it is null if
     * the extra is missing.
     */
    var money: String? = null
    private var shopSettleAccountBean: ShopSettleAccountBean? = null

    override fun initIntentData(intent: Intent) {
        money = intent.getStringExtra("money")
        // The safe cast gives null when the extra is absent or of another type, and every later
        // read uses ?., so the screen still renders.
        shopSettleAccountBean = intent.getSerializableExtra("shopSettleAccountBean") as? ShopSettleAccountBean
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_ver_tel
    }

    override fun initView() {
        // Starts disabled so no withdraw request can be sent before a code is typed.
        btSure.isEnabled = false
        editVerCode.addTextChangedListener(object :TextWatcherUtils(){
            override fun afterTextChanged(s: Editable?) {
                // The Elvis operator treats a null Editable as length 0, so only text of exactly
                // six characters enables the button.
                if (s?.length ?: 0 == 6){
                    btSure.isEnabled = true
                }
            }
        })

        btSure.setOnClickListener {
            // The typed code is trimmed before sending, and type is fixed to "shop".
            presenter.applyWithdrawP(this, ApplyWithdrawHttpBean(
                    money = money
                    , code = editVerCode.text.toString().trim()
                    , type = "shop"))
        }

        tv_money.text = money
        // Only accounts longer than four characters get the tip with the tail, e.g. "6222001234"
        // gives "1234".
        if (shopSettleAccountBean?.bind_info?.accounts?.length?: 0 > 4){
            tv_ver_tips.text = shopSettleAccountBean?.bind_info?.accounts?.let {
                "您正在向银行卡尾号{}的账户提现，请核对提现信息并验证手机号"
                        .replace("{}", it.substring(it.length - 4, it.length))
            }
        }else{
            shopSettleAccountBean?.bind_info?.accounts
        }

        shopSettleAccountBean?.bind_info?.accounts.let {
            if (it != null && it.length > 8){
                // keep the first and last four digits, mask the rest
                var str = ""
                // Adds one asterisk per hidden character: "6222000011112222" has substring(4, 12)
                // "00001111", which becomes "********", giving "6222********2222".
                for (x in 0 until it.length - 8) str = "$str*"
                tv_withdraw_accounts.text = "提现银行卡："+ it.replace(it.substring(4, it.length - 4), str)
            }else{
                // Accounts of eight or fewer characters are shown unmasked, and a null account
                // prints as "null".
                tv_withdraw_accounts.text = "提现银行卡："+ it
            }
        }

        tv_bank_name.text = "开户名称："+shopSettleAccountBean?.bind_info?.true_name
        tv_tel.text = "用户手机号："+ShopStorage.getShopInfo().tel
        tv_ver_tips_2.text = "我们将会向您的手机${ShopStorage.getShopInfo().tel}发送一条验证码，请在下方填写您收到的验证码"

        tvGetCode.setOnClickListener {
            // Disabled before the request so repeated taps cannot send several requests at once.
            tvGetCode.isEnabled = false
            sendVer()
        }
    }

    private fun sendVer() {
        val  api = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        // request signature: upper-case MD5 of the phone number plus the salt
        val md5Str = ShopStorage.getShopInfo().tel + "SHOP_WITHDRAW_SALT_PLACEHOLDER"
        val code = MD5Utils.getMD5String(md5Str)?.toUpperCase()
        val httpBean = CaptchaSmsHttpBean(ShopStorage.getShopInfo().tel, "shop_withdraw", code)
        api.sendCaptchaSms(
                captchaSmsHttpBean = httpBean
        ).callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                ToastUtil.Toast_ShortUtil(this@VerTelActivity, "验证码已发送")
                // The countdown starts only after the request succeeds, so a failed send does not
                // lock the view for two minutes.
                countDown()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // LoadingCallBack has shown why; the code can be asked for again
                tvGetCode.isEnabled = true
            }
        })
    }

    private var disposable: Disposable? = null
    private fun countDown() {
        val num = 120L
        tvGetCode.setTextColorEX(this, R.color.text_color_666666)

        // interval emits 0, 1, 2 … each second, starting at once. take(121) and map(num - it) turn
        // this into 120 down to 0, so the label goes from "120s" to "0s" before onComplete.
        // observeOn moves the updates to the main thread because interval emits on a background
        // scheduler.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(num + 1)
                .map { num - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Keeping the Disposable lets onDestroy stop the ticks so they no longer
                        // update this activity's views.
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        tvGetCode.text = "${t}s后重新发送"
                    }

                    override fun onComplete() {
                        tvGetCode.text = "重新获取验证码"
                        tvGetCode.setTextColorEX(this@VerTelActivity, R.color.colorPrimary)
                        tvGetCode.isEnabled = true
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                })

    }

    override fun applyWithdrawV(z: Boolean) {
        // The confirm action opens the financial record list and finishes this screen, so going
        // back does not return to the code form.
        DialogManagerUtils.instance.showTipContentOnePop(this, "您的提现申请已提交，请等待审核，审核进度可在提现记录中查看！如有疑问，请联系客服。", {
            startActivity<FinancialRecordListActivity>()
            finish()
        }, "提现成功", "确定")
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }
}
