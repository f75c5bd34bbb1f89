/*
 * Shows two amounts taken from the launching intent, each prefixed with ¥, and, unless
 * financialType is "1", replaces the tips text with a fixed formula. initView only reads fields
 * that initIntentData fills, so it needs initIntentData to have run first.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import client.xiudian_overseas.base.ui.BaseActivity

import com.mitario.takeout.R

class AccountDetailActivity : BaseActivity() {
    var value1: String? = ""
    var value2: String? = ""
    var financialType: String? = null
    override fun initLayoutView(): Int = R.layout.activity_account_detail
    override fun initView() {
        findViewById<TextView>(R.id.tv_account_detail_value).text = value1
        findViewById<TextView>(R.id.tv_account_detail_pay_amount_value).text = value2
        // A null financialType, as when the "value1" extra is absent, also counts as not "1", so
        // the tips are replaced.
        if ("1" != financialType) {
            findViewById<TextView>(R.id.tv_account_details_tips).text =
                "商家所得=订单实付金额-在线支付手续费"
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("value1")) {
            value1 = "¥" + intent.getStringExtra("value1")
            value2 = "¥" + intent.getStringExtra("value2")
            financialType = intent.getStringExtra("financialType")
        }
    }

}
