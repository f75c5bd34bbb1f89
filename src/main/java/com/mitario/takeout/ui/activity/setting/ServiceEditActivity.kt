/*
 * Lets the shop choose how delivery time is estimated and edit the two durations, then save them.
 * initView wires the checkbox, the two duration rows and the submit button, then asks the
 * presenter for the current config. getMallShopConfigV copies the loaded values into the three
 * string fields and syncs the checkbox and rows. ServiceEditChoiceActivity returns a minute value
 * through onActivityResult (request 10012), which updates a field and its label. Submit sends the
 * fields through the presenter, and setMallShopConfigV closes the screen on success.
 */
package com.mitario.takeout.ui.activity.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.MallShopConfigBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.startActivityForResult

/*
* 配送设置
* */
class ServiceEditActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {

    /**
     * Minutes edited through the type "1" row. Filled by getMallShopConfigV or by a returned
     * choice, and sent as regular_period.
     */
    var regular_period: String? = null//常规送达时长
    /**
     * Minutes edited through the type "2" row. Filled the same way as regular_period and sent as
     * additional_minutes.
     */
    var additional_minutes: String? = null//额外送达时长
    /**
     * Either "1" or "2": "2" shows the tips and both duration rows. It stays null until the config
     * loads or the checkbox is clicked.
     */
    var predict_type: String? = null//预估送达时间类型
    /**
     * 初始化布局设置
     */
    override fun initView() {
        val button = findViewById<Button>(R.id.btnRight)
        button?.text = "提交保存"
        button.setOnClickListener {
            // The request always carries the shop id. The timing fields are copied only when
            // predict_type is set, so a submit before any load or click sends just the shop id.
            var card = MallShopConfigHttpBean(ShopStorage.getShopInfo().shop_id)
            if (!predict_type.isNullOrEmpty()) {
                card.predict_type = predict_type
                card.additional_minutes = additional_minutes
                card.regular_period = regular_period
            }
            // On success the presenter calls back setMallShopConfigV.
            presenter.setMallShopConfigP(this, card)
        }

        findViewById<CheckBox>(R.id.ck_service_edit).setOnClickListener {
            // By the time the click listener runs, isChecked already holds the new state.
            // Unchecking hides the rows but keeps both durations in the fields, and they are still
            // submitted with predict_type "1".
            val box = findViewById<CheckBox>(R.id.ck_service_edit)
            if (box.isChecked) {
                predict_type = "2"
                findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_within_3_km).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_without_3_km).visibility = View.VISIBLE
            } else {
                predict_type = "1"
                findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_within_3_km).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.ll_without_3_km).visibility =
                    View.GONE
            }
        }

        findViewById<LinearLayout>(R.id.ll_modify_out_time_1).setOnClickListener {
            // Both rows open the same choice screen with request 10012. The type extra says which
            // field the answer belongs to, and the current value is passed so the screen can
            // prefill it.
            startActivityForResult<ServiceEditChoiceActivity>(
                10012, "service_time_type" to "1", "service_time" to regular_period
            )
        }

        findViewById<LinearLayout>(R.id.ll_modify_out_time).setOnClickListener {
            startActivityForResult<ServiceEditChoiceActivity>(
                10012,
                "service_time_type" to "2",
                "service_time" to additional_minutes
            )
        }
        // The load is requested after all listeners are set, and its reply arrives in
        // getMallShopConfigV.
        presenter.getMallShopConfigP(this)
    }

    /**
     * 接受下级传回的数据
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10012) {
            // The branch is chosen from the type extra that the choice screen echoes back. A null
            // intent or any other type changes nothing. Example: type "2" with "30" sets
            // additional_minutes to "30" and the label to "30分钟".
            when (data?.getStringExtra("service_time_type")) {
                "1" ->{
                    regular_period = data.getStringExtra("service_time")
                    findViewById<TextView>(R.id.tv_time_3_in).text = "送达时长" + data.getStringExtra("service_time") + "分钟"
                }
                "2" ->{
                    additional_minutes = data.getStringExtra("service_time")
                    findViewById<TextView>(R.id.tv_time_3_out).text = data.getStringExtra("service_time") + "分钟"
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int = R.layout.activity_service_edit

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    /**
     * 预估时间设置成功
     */
    override fun setMallShopConfigV() {
        // The screen closes only after the save is reported successful.
        showToast("保存成功")
        finish()
    }

    /**
     * 获取预估时间配置
     */
    @SuppressLint("SetTextI18n")
    override fun getMallShopConfigV(mallShopConfigBean: MallShopConfigBean) {
        // If the predict block is missing, all three fields become null, so the else branch runs
        // and the box ends unchecked.
        predict_type = mallShopConfigBean.predict?.predict_type
        regular_period = mallShopConfigBean.predict?.regular_period
        additional_minutes = mallShopConfigBean.predict?.additional_minutes
        // Only "2" checks the box and writes both labels. Any other value, null included, hides
        // the rows and leaves the labels as they were.
        if (predict_type == "2") {
            findViewById<CheckBox>(R.id.ck_service_edit).isChecked = true
            findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_within_3_km).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_without_3_km).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_time_3_in).text = "送达时长" + regular_period + "分钟"
            findViewById<TextView>(R.id.tv_time_3_out).text = additional_minutes + "分钟"
        } else {
            findViewById<CheckBox>(R.id.ck_service_edit).isChecked = false
            findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_within_3_km).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_without_3_km).visibility = View.GONE
        }
    }

}
