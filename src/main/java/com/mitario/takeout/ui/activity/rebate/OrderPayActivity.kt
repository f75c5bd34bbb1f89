/*
 * Takes an amount typed by the user, applies a percentage discount fetched through
 * PresellPresenter, shows the resulting payable price and passes both figures to
 * ScanCodeOrderPayActivity. initView requests the discount and attaches a DecimalInputTextWatcher
 * that is given this activity as its AddTextWatcherInter, whose after() recomputes userPay.
 * getCustomerDiscountV stores the discount and recomputes as well. Both paths write the shared
 * discount and userPay fields, so the shown price follows whichever ran last.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.been.RefundOrderBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.Inter.AddTextWatcherInter
import com.mitario.takeout.ui.activity.scan.ScanCodeOrderPayActivity
import com.mitario.takeout.util.Arith
import com.mitario.takeout.util.DecimalInputTextWatcher

import kotlinx.android.synthetic.main.activity_order_pay.*

import org.jetbrains.anko.startActivity

class OrderPayActivity : BaseMvpActivity<PresellView, PresellPresenter>(), PresellView, AddTextWatcherInter {
    override fun initLayoutView(): Int {
        return R.layout.activity_order_pay
    }

    override fun initView() {
        // Until getCustomerDiscountV delivers a value, discount stays 0.0, so any amount typed
        // before then gives a payable price of 0.0.
        presenter.getCustomerDiscountP(this)
        et_pay_money.addTextChangedListener(
            DecimalInputTextWatcher(
                et_pay_money,
                6,
                2,
                this
            )
        )
        tv_submit.setOnClickListener {
            // This rejects an empty field, and also a discount still at 0.0, because both leave
            // userPay at 0.0.
            if (userPay < 0.01){
                showToast("用户实付金额不能小于0.01元")
                return@setOnClickListener
            }
            // money carries the trimmed text as typed, while discountMoney is the Double's string
            // form, for example 170.0.
            startActivity<ScanCodeOrderPayActivity>(
                "money" to et_pay_money.text.toString().trim(),
                "discountMoney" to "$userPay"
            )
        }
    }
    var discount = 0.0
    var userPay = 0.0
    override fun createPresenter(): PresellPresenter {
        return PresellPresenter()
    }

    override fun initIntentData(intent: Intent) {
    }

    /**
     * Only a blank field or the exact text "0" disables submitting. Text such as "0.00" leaves the
     * button enabled, and the click handler's userPay check then decides.
     */
    fun changeUi(){
        if (!et_pay_money.text.toString().trim().isNotNullOrEmpty() || et_pay_money.text.toString() == "0"){
            tv_submit.isEnabled = false
        }else{
            tv_submit.isEnabled = true
        }
    }
    override fun after() {
        if (et_pay_money.text.toString().isNotNullOrEmpty()) {
            // discount is given in percent
            userPay = Arith.div(Arith.mul(et_pay_money.text.toString().toDouble(), discount), 100.0, 2)
            tv_pay_net.text = "折后价（用户实付）：¥$userPay"
        }else{
            userPay = 0.0
            tv_pay_net.text = "折后价（用户实付）：¥0"
        }
        changeUi()
    }

    override fun getCustomerDiscountV(str: Double) {
        discount = str
        // This recomputes only when the field has text. Unlike after(), it leaves the submit
        // button's enabled state as it was.
        if (et_pay_money.text.trim().toString().isNotNullOrEmpty()){
            userPay = Arith.div(Arith.mul(et_pay_money.text.trim().toString().toDouble(), discount), 100.0, 2)
            tv_pay_net.text = "折后价（用户实付）：¥$userPay"
        }
    }

    /**
     * These overrides only forward to the PresellView defaults.
     */
    override fun pageRebateOrderV(list: MutableList<RebateOrderBean>?) {
        super.pageRebateOrderV(list)
    }

    override fun queryRefundOrderV(list: MutableList<RefundOrderBean>?) {
        super.queryRefundOrderV(list)
    }

    override fun orderRefundV(str: String) {
        super.orderRefundV(str)
    }

    override fun queryGroupByAppV(list: MutableList<PresellListBean>?) {
        super.queryGroupByAppV(list)
    }

    override fun shopBalanceIsFullV(str: String) {
        super.shopBalanceIsFullV(str)
    }
}
