/*
 * Shows the detail of one rebate ledger entry. The order id, date and share-profit type come in as
 * intent extras, and initView sends them to AccountBookPresenter.rebateOrderDetailP. The presenter
 * answers through rebateOrderDetailV, which fills the views. The request map is built from the
 * fields initIntentData sets, so those extras must be read first.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ext.strCheckSub
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.RebateOrderDetail
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView

import kotlinx.android.synthetic.main.activity_rebate_detail.*

/**
 * @note 营业额明细 账目明细 (返利订单详情)
 */
class RebateDetailActivity: BaseMvpActivity<AccountBookView, AccountBookPresenter>(), AccountBookView {

    // Each stays null when its extra is missing, and each is sent back unchanged as a request
    // parameter.
    var orderId: String? = null
    var mDate: String? = null
    var shareProfitType: String? = null   // 7 返利

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("orderId")) orderId = intent.getStringExtra("orderId")
        if (intent.hasExtra("date")) mDate= intent.getStringExtra("date")
        if (intent.hasExtra("shareProfitType")) shareProfitType= intent.getStringExtra("shareProfitType")
    }

    override fun initLayoutView(): Int = R.layout.activity_rebate_detail

    override fun initView() {
        // toString on a null field gives the text "null", so a missing extra is still sent rather
        // than dropped.
        val map = hashMapOf("orderId" to orderId.toString(),
            "date" to mDate.toString(),
            "shareProfitType" to shareProfitType.toString())
        presenter.rebateOrderDetailP(this, map)
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    // The earning line below only joins three server fields as text and does no arithmetic, so
    // total 100, profit 10 and share 90 show as "100-10=¥90".
    override fun rebateOrderDetailV(bean: RebateOrderDetail) {
        // Only type "7" counts as rebate income; any other type, null included, takes the refund
        // branch.
        if ( bean.shareProfitType == "7" ) {
            tvFeeType.text = "返利订单收益"
            tvOrderFinance.text = "${strCheckAdd(bean.shareProfit)}元"
            tvOrderFinance.setTextColorEX(this, R.color.colorFF485A)
        } else {
            tvFeeType.text = "订单退款"
            tvOrderFinance.text = "${strCheckSub(bean.shareProfit)}元"
            tvOrderFinance.setTextColorEX(this, R.color.color13BB79)
        }
        //日结编号

        tvDailyNumber.text = "${bean.orderId}"
        //支付方式
        tvPayMethod.text = "¥${bean.amountOfConsumption}"
        //交易金额
        tvPayMoney.text = "¥${bean.amountOfTotalPrice}"
        //交易时间
        tvOrderTime.text = "${bean.orderRentTime}"
        //抽成金额
        tv_pumping_ratio.text = "¥${bean.amountOfProfit}"

        //预计收入
        tvEarning.text = "${bean.amountOfTotalPrice}-${bean.amountOfProfit}=¥${bean.shareProfit}"

        tv_user_phone.text = bean.userPhone ?: "--"
    }

}
