/*
 * Shows the shop's withdrawal rules as a list of text lines. initView wires the button and asks
 * the presenter for the "shop_withdraw_money" dictionary. The entries come back through
 * queryDictByDictCodeV, which writes the min and max limits into the first rule and then appends
 * three fixed rules. Every rule is inflated from the same item layout into ll_rule_content.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.been.json.account_book.WithdrawLimitedBean

class FinancialRuleActivity : BaseMvpActivity<MineView, MinePresenter>(),MineView {


    override fun initView() {
        findViewById<Button>(R.id.but).apply {
            text = "已知晓"
            // The button only closes this screen; nothing is saved or sent.
            setOnClickListener({
                finish()
            })
        }
        // The rule list stays empty until the dictionary entries arrive in queryDictByDictCodeV.
        presenter.queryDictByDictCodeP(this, "shop_withdraw_money")

    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_financial_rule
    }

    override fun createPresenter(): MinePresenter {
       return MinePresenter()
    }

    override fun queryDictByDictCodeV(withdrawLimiteds: List<WithdrawLimitedBean>) {
        var min:String = ""
        var max:String = ""
        // Entries with itemKey "min" = 10 and "max" = 500 give rule 1 "…不能少于10元…不能超过500元". A
        // missing key leaves its slot blank, and for a repeated key the last entry wins.
        withdrawLimiteds.forEach {
            if ("min" == it.itemKey){
                min = it.itemValue.toString()
            }
            if ("max" == it.itemKey){
                max = it.itemValue.toString()
            }
        }
            //1.每笔提现金额不能少于{min}元，每笔提现最高不能超过{max}元
            val view1 = LinearLayout.inflate(this, R.layout.item_financial_rule_content, null)
            view1.findViewById<TextView>(R.id.tv_item_content).apply {
                text = "1.每笔提现金额不能少于${min}元，每笔提现最高不能超过${max}元"
            }
            // Lines are added and never removed, so each callback appends all four rules again.
            findViewById<LinearLayout>(R.id.ll_rule_content).addView(view1)
        //2.提现手续费：0.2/每笔
        val view2 = LinearLayout.inflate(this, R.layout.item_financial_rule_content, null)
        view2.findViewById<TextView>(R.id.tv_item_content).apply {
            text = "2.提现手续费：0.2/每笔"
        }
        findViewById<LinearLayout>(R.id.ll_rule_content).addView(view2)
        //3.提现发起后，会在次日完成出款，建议您留意您的银行卡
        val view3 = LinearLayout.inflate(this, R.layout.item_financial_rule_content, null)
        view3.findViewById<TextView>(R.id.tv_item_content).apply {
            text = "3.提现发起后，会在次日完成出款，建议您留意您的银行卡"
        }
        findViewById<LinearLayout>(R.id.ll_rule_content).addView(view3)
        //4.如为节假日发起提现，将有可能顺延至工作日进行出款
        val view4 = LinearLayout.inflate(this, R.layout.item_financial_rule_content, null)
        view4.findViewById<TextView>(R.id.tv_item_content).apply {
            text = "4.如为节假日发起提现，将有可能顺延至工作日进行出款"
        }
        findViewById<LinearLayout>(R.id.ll_rule_content).addView(view4)
    }



}
