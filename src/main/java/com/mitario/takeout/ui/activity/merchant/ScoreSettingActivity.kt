/*
 * A settings screen where a merchant switches the points activity on or off and sets two values
 * for it. initView wires the switch, the two input fields and the save button, then asks
 * MerchantPresenter for the saved rule. The presenter calls back into getCardScoreRuleV to fill
 * the screen, or into saveCardScoreRuleV after a save. The show-or-hide logic for the two value
 * rows exists twice, in the switch listener and in getCardScoreRuleV, so a change to one should be
 * made in both.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.ext.butCanOnClickVisible
import client.xiudian_overseas.base.ext.inputMoney
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.CardScoreHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.CardScoreBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView

import kotlinx.android.synthetic.main.activity_score_setting.*

class ScoreSettingActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    override fun initView() {
        // The listener reads isChecked after the click has toggled it. tv_open is hidden in both
        // branches, so only the two rows and the tip text differ.
        iv_score_controller.setOnClickListener {
            if (iv_score_controller.isChecked){
                tv_open.visibility = View.GONE
                ll_present_score.visibility = View.VISIBLE
                ll_score_to_money.visibility = View.VISIBLE
                tv_scare_tips.text = "已经开启活动，用户消费即可获得积分，积分可用于抵扣订单金额"
            }else{
                tv_open.visibility = View.GONE
                ll_present_score.visibility = View.GONE
                ll_score_to_money.visibility = View.GONE
                tv_scare_tips.text = "已经关闭活动，用户消费不可获得积分"
            }

        }
        et_score_point.inputMoney(this)

        // The save button starts disabled. Both fields pass the same list and the same button to
        // butCanOnClickVisible, so an edit in either field goes through identical wiring.
        val btnConfirm = findViewById<Button>(R.id.btn) as Button
        btnConfirm.text = "保存"
        btnConfirm.isEnabled = false
        val textViews = arrayListOf<TextView>()
        textViews.add(et_score_point)
        textViews.add(et_score_money)
        et_score_point.butCanOnClickVisible(textViews, btnConfirm, 1)
        et_score_money.butCanOnClickVisible(textViews, btnConfirm, 1)
        btnConfirm.setOnClickListener {

            // The button may already be enabled, so both fields are checked again here. An empty
            // value shows the same toast and returns before any request is sent.
            if (et_score_money.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (et_score_point.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // "2" = score activity enabled, "1" = disabled
            var consume_state = "1"
            // With the switch off, the state stays "1" and the values typed in the fields are
            // still sent.
            if (iv_score_controller.isChecked) {
                consume_state = "2"
            }


            // Arguments go in order: state, the et_score_money text, then the et_score_point text.
            val params = CardScoreHttpBean(
                consume_state,

                et_score_money.text.toString().trim(),
                et_score_point.text.toString().trim(),
                )

            presenter.saveCardScoreRuleP(this, params)
        }
        // This fetch runs last, after every listener is attached, so the loaded values land in
        // fully wired views.
        presenter.getCardScoreRuleP(this)

    }

    // The screen closes only through this success callback. No failure path is handled here.
    override fun saveCardScoreRuleV() {
        showToast("保存成功")
        finish()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_score_setting
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    // The switch and the rows are set from consume_state, where "2" means on. A missing or empty
    // value leaves the matching field as it is.
    override fun getCardScoreRuleV(scoreBean: CardScoreBean) {

        if ("2" == scoreBean.consume_state){
            iv_score_controller.isChecked = true
            tv_open.visibility = View.GONE
            ll_present_score.visibility = View.VISIBLE
            ll_score_to_money.visibility = View.VISIBLE
            tv_scare_tips.text = "已经开启活动，用户消费即可获得积分，积分可用于抵扣订单金额"
        }else{
            iv_score_controller.isChecked = false
            tv_open.visibility = View.GONE
            ll_present_score.visibility = View.GONE
            ll_score_to_money.visibility = View.GONE
            tv_scare_tips.text = "已经关闭活动，用户消费不可获得积分"
        }


        // consume_get_score fills et_score_money and deduction_money fills et_score_point, the
        // same pairing the save request uses.
        if (!scoreBean.consume_get_score.isNullOrEmpty()){
            et_score_money.setText(scoreBean.consume_get_score)
        }
        if (!scoreBean.deduction_money.isNullOrEmpty()){
            et_score_point.setText(scoreBean.deduction_money)
        }
    }
}
