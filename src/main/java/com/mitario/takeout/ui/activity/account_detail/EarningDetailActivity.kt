/*
 * Shows the earnings breakdown of one order. initIntentData stores the orderId extra, initView
 * sends it to AccountBookPresenter, and the presenter's reply arrives in getGroupOrderInfoByAppV,
 * which fills every text view from the returned bean.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import android.widget.TextView
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.GroupOrderInfoByBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import kotlinx.android.synthetic.main.activity_earning_detail.*

class EarningDetailActivity :
    BaseMvpActivity<AccountBookView, AccountBookPresenter>(),
    AccountBookView {

    var orderId: String? = null

    // Set from the "isRefund" extra and false when that extra is absent.
    var isRefund = false

    override fun initLayoutView(): Int {
        return R.layout.activity_earning_detail
    }

    override fun initView() {
        val params = HashMap<String, String>()
        // If orderId is still null here, toString() sends the literal text "null" rather than
        // omitting the key.
        params["orderId"] = orderId.toString()
        presenter.getGroupOrderInfoByAppP(this, params)
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("orderId")){
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.hasExtra("isRefund")){
            isRefund = intent.getBooleanExtra("isRefund",false)
        }
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    override fun getGroupOrderInfoByAppV(bean: GroupOrderInfoByBean) {

        // The colour step only runs inside this branch, so an empty shopFinance leaves
        // tvOrderFinance with its layout text and colour.
        if (bean.shopFinance.isNotNullOrEmpty()) {
            if (bean.shopFinance?.length!! > 0) {
                tvOrderFinance.text = strCheckAdd(bean.shopFinance).toString()
            }
            // A minus sign anywhere in the value, as in "-12.50", switches the text to
            // color13BB79.
            if (bean.shopFinance != null && bean.shopFinance?.contains("-")!!) {
                findViewById<TextView>(R.id.tvOrderFinance).setTextColorEX(this,R.color.color13BB79)
            }
        }
        tvOrderPrice.text = "¥" + bean.realPrice
        tv_good_name.text = bean.goodsName.toString()
        tv_good_num.text = "x1"
        tv_good_money.text = "¥" + bean.activePrice
        // The same spreadFinance value appears twice: as a deduction with a leading minus here,
        // and unsigned in the second view.
        tvSpreadCommission.text = "-¥" + bean.spreadFinance
        tvSpreadCommission2.text = "¥" + bean.spreadFinance
        tvSpreadCommissionIntroduce.text = "平台抽佣=商品总价x" + bean.platProfitConf + "%"
        tvDailyNumber.text = bean.orderId

        // Only "1", "2" and "3" are mapped; any other code leaves tvPayMethod unchanged.
        when (bean.payMethod) {
            "1" -> {
                tvPayMethod.text = "钱包支付"
            }
            "2" -> {
                tvPayMethod.text = "微信支付"
            }
            "3" -> {
                tvPayMethod.text = "组合支付"
            }
        }
        // A null payTime becomes 0 before formatting, so the time shown is whatever stampToDate
        // gives for that value.
        tvPayTime.text = TimeManagerUtil.stampToDate(bean.payTime?.toLong() ?: 0,
            TimeManagerUtil.YYMMDD_HHMMSS).toString()
        tvFinishTime.text = TimeManagerUtil.stampToDate(bean.completeTime?.toLong()?:0,TimeManagerUtil.YYMMDD_HHMMSS).toString()
    }

}
