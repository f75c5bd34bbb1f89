/*
 * Shows the shop's withdrawable and pending balances and checks a requested withdrawal amount
 * before passing it on to VerTelActivity. The balance comes from a direct Retrofit account-book
 * request on every onStart. The settlement account and the min/max limits come through the
 * presenter, whose callbacks fill the shared fields that the button's click handler reads.
 * Returning from BindWithdrawAccount reloads both the balance and the settlement account.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.widget.Button

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.inputMoney
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopSettleAccountBean
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.WithdrawLimitedBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_withdraw.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 提现的类
 */
class WithdrawActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    private lateinit var accountBookBean: AccountBook
    private var btn: Button? = null
    var curWithdrawValue: String? = null//可提现金额
    var curMin: String? = null//最小提现金额
    var curMax: String? = null//最大提现金额


    override fun initLayoutView(): Int {
        return R.layout.activity_withdraw
    }


    /**
     * 提现结算账户
     */
    private var shopSettleAccountBean: ShopSettleAccountBean? = null

    override fun initView() {
        setStatusBarFullTransparent()
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // The button starts disabled and is handed to inputMoney below together with the amount
        // field.
        btn = findViewById<Button>(R.id.btn_next_withdraw)
        btn?.isEnabled = false
        btn?.setOnClickListener {


            // Only an explicit false brings up the binding prompt; a null status or a settlement
            // account that has not loaded yet falls through to the amount checks.
            if (shopSettleAccountBean?.bind_status == false) {
                DialogManagerUtils.getInstance().showTipResultPop(this, "您当前暂未绑定提现账户，是否前往绑定？", {
                    if (shopSettleAccountBean != null) {
                        // onActivityResult ignores request code 10000 and the result code, so any
                        // return from the binding screen triggers a reload.
                        startActivityForResult<BindWithdrawAccount>(10000, "shopSettleAccountBean" to shopSettleAccountBean)
                    } else {
                        startActivityForResult<BindWithdrawAccount>(10000)
                    }

                }, {

                }, confirmStr = "前往", cancelStr = "取消")

                return@setOnClickListener
            } else {
                // The balance check is skipped until refreshBalance has stored a balance. For
                // example, a balance of "100.00" with an input of "120" shows the toast and stops
                // here.
                if (!curWithdrawValue.isNullOrEmpty()) {
                    if (et_withdraw_value.text.toString().trim().toDouble() > curWithdrawValue?.toDouble()!!) {
                        showToast("提现金额不能大于可提现余额")
                        return@setOnClickListener
                    }
                }
                // Both bounds are inclusive and fall back to 0.0 until queryDictByDictCodeV has
                // run, so before the limits load any positive amount is above the max and is
                // rejected. With min 10 and max 5000, 5 is rejected and 10 passes.
                if ((et_withdraw_value.text.toString().trim().toDouble() < (curMin?.toDouble()
                                ?: 0.0)) || (et_withdraw_value.text.toString().trim().toDouble() > (curMax?.toDouble()
                                ?: 0.0))) {
                    showToast("提现金额不能小于${curMin}且不能大于${curMax}")
                } else {
                    // The trimmed text is passed as it is, not the parsed number, and the account
                    // may still be null.
                    startActivity<VerTelActivity>("money" to et_withdraw_value.text.toString().trim(), "shopSettleAccountBean" to shopSettleAccountBean)
                }
            }
        }
        inputMoney(et_withdraw_value, this, btn!!)

        tv_withdraw_list.setOnClickListener {
            startActivity<WithdrawListActivity>()
        }
        ll_goto_bind_bank.setOnClickListener {
            if (shopSettleAccountBean != null) {
                startActivityForResult<BindWithdrawAccount>(10000, "shopSettleAccountBean" to shopSettleAccountBean)
            } else {
                startActivityForResult<BindWithdrawAccount>(10000)
            }
        }


        iv_ready_withdraw.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(this, "为解决客户需求售后等情况，给您的店铺私域流量用户带来更好的体验，每笔已完成的订单都将会在第二天早晨8点结算至您的可提现账户，您可以实时查看您的订单记录，账单数据等信息。", {
            }, "什么是待结算资金？", "已知晓")
        }


        // These two queries run once, from initView; their results arrive in getShopSettleAccountV
        // and queryDictByDictCodeV.
        ShopStorage.getShopInfo().shop_id?.let { presenter.getShopSettleAccountP(this, it, "4") }
        //查询提现金额限制
        presenter.queryDictByDictCodeP(this, "shop_withdraw_money")
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the screen becomes visible, so the balance is current again after
        // coming back from VerTelActivity or the withdrawal list.
        refreshBalance()


    }

    override fun initIntentData(intent: Intent) {
        // A missing or null extra (AccountBookFragment sends null before its first load) gives an
        // empty AccountBook. refreshBalance never updates this field, because its parsed value is a
        // separate local.
        accountBookBean = intent.getSerializableExtra("accountBookBean") as? AccountBook ?: AccountBook()
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }


    /**
     * 刷新余额
     */
    private fun refreshBalance() {
        val maps = HashMap<String, String>()
        // Only the summary amounts in the response are read, so a small first page is enough.
        maps.put("pageCurrent", 1.toString())
        maps.put("pageSize", 2.toString())


        RetrofitManager.getInstance()
                .setCreate(ProviderApi::class.java)
                .getAccountBookInfo(map = maps)
                .callBackRequest(this, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        //解析账本数据
                        val accountBookBean = JSON.parseObject(responseBeen.data, AccountBook::class.java)
                        // The string is kept for the click handler's balance comparison.
                        curWithdrawValue = accountBookBean.practicableMoney
                        //赋值余额
                        tv_withdraw_real_income.text = "¥${accountBookBean.practicableMoney}"
                        //赋值待结算金额
                        tv_withdraw_read.text = "¥${accountBookBean.waitMoney}"
                    }

                    // On failure the earlier balance text and curWithdrawValue stay as they were.
                    override fun callBackFail(e: Throwable, msg: String) {
                    }
                })


    }

    override fun getShopSettleAccountV(shopSettleAccountBean: ShopSettleAccountBean) {
        this.shopSettleAccountBean = shopSettleAccountBean
        // Here a null status shows the unbound label, while the click handler treats null as
        // bound.
        if (shopSettleAccountBean.bind_status == true) {
            tv_withdraw_bind_status.text = "已绑定"
        } else {
            tv_withdraw_bind_status.text = "立即绑定"

        }
    }

    /**
     * 页面返回后刷新余额和结算账户
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //刷新余额
        refreshBalance()
        // The settlement account is requested again so that a new binding shows up in the label
        // and in the click check.
        ShopStorage.getShopInfo().shop_id?.let { presenter.getShopSettleAccountP(this, it, "4") }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun queryDictByDictCodeV(withdrawLimiteds: List<WithdrawLimitedBean>) {
        // Keys other than "min" and "max" are ignored, and a later entry with the same key
        // overwrites an earlier one.
        withdrawLimiteds.forEach {
            if ("min" == it.itemKey) {
                curMin = it.itemValue.toString()
            }
            if ("max" == it.itemKey) {
                curMax = it.itemValue.toString()
            }
        }

    }

}
