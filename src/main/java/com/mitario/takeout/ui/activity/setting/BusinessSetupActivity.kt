/*
 * Lets a shop edit its business settings: up to three opening-time rows, the delivery mode, a
 * minimum order price and a shop notice. initView wires the views and then asks the presenter to
 * load the current config. getMallShopConfigV fills the screen from that config, turning stored
 * seconds into HH:mm text. Picking a time opens a TimePickerDialog whose confirm writes into the
 * tapped row, while text watchers switch each row's icon between set and empty. The save button
 * checks the input, turns the rows back into seconds inside a nested-array string and sends a
 * MallShopConfigHttpBean through the presenter; setMallShopConfigV closes the screen on success.
 */
package com.mitario.takeout.ui.activity.setting

import android.graphics.drawable.Drawable
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent

import client.xiudian_overseas.base.ext.inputMoney
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.torsavan.provider.been.http.BusinessTimeHttpBean
import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.torsavan.provider.ui.TimePickerDialog
import com.mitario.takeout.R
import com.mitario.takeout.been.json.MallShopConfigBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.startActivity

/**
 * @title 营业设置
 */
class BusinessSetupActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {

    var btn: Button? = null
    /**
     * disLeft and disRight hold the on/off state of the third-party and own delivery buttons; save
     * maps them to delivery_type, and getMallShopConfigV sets them from the loaded type.
     */
    var disLeft: Boolean = false
    var disRight: Boolean = false
    var timeList: List<BusinessTimeHttpBean>? = null
    private var deliveryType = "1"
    /**
     * Notice text taken from the loaded shop_config; save sends it only when it is non-empty.
     */
    var tipsValue: String? = ""
    /**
     * Hour and minute titles reported by the picker wheels; the confirm callback joins them as
     * hour:minute.
     */
    private var hour = ""
    private var minute = ""
    /**
     * Last confirmed time text; only chooseTime writes these, and save reads the row TextViews
     * instead.
     */
    var startTime = ""
    var endTime = ""

    override fun initView() {
        //起送价输入框限制为金额格式
        findViewById<EditText>(R.id.et_business_start_price).inputMoney(this)
        // btn_next is reused as the save button.
        btn = findViewById(R.id.btn_next)
        btn?.text = "保存"
        btn?.setOnClickListener {
            // Save is refused only when all six time fields are blank; a single filled field lets
            // it go on.
            if (findViewById<TextView>(R.id.tv_business_start_time_1).text.toString().isBlank()
                && findViewById<TextView>(R.id.tv_business_end_time_1).text.toString().isBlank()
                && findViewById<TextView>(R.id.tv_business_start_time_2).text.toString().isBlank()
                && findViewById<TextView>(R.id.tv_business_end_time_2).text.toString().isBlank()
                && findViewById<TextView>(R.id.tv_business_start_time_3).text.toString().isBlank()
                && findViewById<TextView>(R.id.tv_business_end_time_3).text.toString().isBlank()
            ) {
                showToast("请选择营业时间")
            } else {
                // The request bean is keyed by the shop id from ShopStorage.
                val businessHttpBean = MallShopConfigHttpBean(ShopStorage.getShopInfo().shop_id)

                // With both buttons off the click ends here and no request is sent; otherwise
                // third-party only gives "1", own only "2", and both give "3".
                if (!disLeft && !disRight) {
                    showToast("配送方式不能为空")
                    return@setOnClickListener
                } else if (disLeft && !disRight) {
                    businessHttpBean.delivery_type = "1"
                } else if (!disLeft && disRight) {
                    businessHttpBean.delivery_type = "2"
                } else {
                    businessHttpBean.delivery_type = "3"
                }
                // The minimum price is set only when something was typed; otherwise the bean keeps
                // whatever its constructor gave it.
                if (findViewById<EditText>(R.id.et_business_start_price).text.toString().isNotBlank()) {
                    businessHttpBean.min_price = findViewById<EditText>(R.id.et_business_start_price).text.toString().trim()
                }
                // Order matters: indexes 0 to 5 are start and end of rows 1 to 3, and the string
                // below places them by position.
                val arrayBusinessTime = arrayListOf<String>()
                arrayBusinessTime.add(readTimeSeconds(R.id.tv_business_start_time_1))
                arrayBusinessTime.add(readTimeSeconds(R.id.tv_business_end_time_1))
                arrayBusinessTime.add(readTimeSeconds(R.id.tv_business_start_time_2))
                arrayBusinessTime.add(readTimeSeconds(R.id.tv_business_end_time_2))
                arrayBusinessTime.add(readTimeSeconds(R.id.tv_business_start_time_3))
                arrayBusinessTime.add(readTimeSeconds(R.id.tv_business_end_time_3))
                // Each row becomes [start,end,1]. For example, row 1 at 08:30–18:00 with rows 2
                // and 3 blank gives [[30600,64800,1],["","",1],["","",1]].
                val businessTime = "[[" + arrayBusinessTime[0] + "," + arrayBusinessTime[1] + "," + 1 + "]" +
                        "," + "[" + arrayBusinessTime[2] + "," + arrayBusinessTime[3] + "," + 1 + "]" + "," + "[" + arrayBusinessTime[4] + "," + arrayBusinessTime[5] + "," + 1 + "]" + "]"

                businessHttpBean.business_time = businessTime
                if (!tipsValue.isNullOrEmpty())
                    businessHttpBean.shop_notice = tipsValue

                // The presenter reports success through setMallShopConfigV.
                presenter.setMallShopConfigP(this, businessHttpBean)
            }
        }
        findViewById<TextView>(R.id.tv_third_distribution).setOnClickListener {
            // Each tap flips its own flag, then choiceDistributionType repaints only that button.
            disLeft = !disLeft
            choiceDistributionType("1")
        }
        findViewById<TextView>(R.id.tv_own_distribution).setOnClickListener {
            disRight = !disRight
            choiceDistributionType("2")
        }
        // Editing the notice is handed to BusinessTipsClickListener with this activity.
        findViewById<TextView>(R.id.tv_edit_tips).setOnClickListener(BusinessTipsClickListener(this))

        // The watchers fire on every text change: picker confirms, the clear icons and loaded
        // values. Because of this, each row icon follows its text.
        findViewById<TextView>(R.id.tv_business_start_time_1).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val result = s.toString()
                getBusnessStatus(findViewById(R.id.tv_business_start_time_1), result.isNotBlank())
            }
        })
        findViewById<TextView>(R.id.tv_business_end_time_1).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val result = s.toString()
                getBusnessStatus(findViewById(R.id.tv_business_end_time_1), result.isNotBlank())
            }
        })
        findViewById<TextView>(R.id.tv_business_start_time_2).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val result = s.toString()
                getBusnessStatus(findViewById(R.id.tv_business_start_time_2), result.isNotBlank())
            }
        })
        findViewById<TextView>(R.id.tv_business_end_time_2).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val result = s.toString()
                getBusnessStatus(findViewById(R.id.tv_business_end_time_2), result.isNotBlank())
            }
        })
        findViewById<TextView>(R.id.tv_business_start_time_3).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val result = s.toString()
                getBusnessStatus(findViewById(R.id.tv_business_start_time_3), result.isNotBlank())
            }
        })
        findViewById<TextView>(R.id.tv_business_end_time_3).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val result = s.toString()
                getBusnessStatus(findViewById(R.id.tv_business_end_time_3), result.isNotBlank())
            }
        })
        //设置时间
        findViewById<TextView>(R.id.tv_business_start_time_1).setOnClickListener {
            // The view id tells chooseTime which field receives the picked time.
            chooseTime(it.id)
        }
        findViewById<TextView>(R.id.tv_business_start_time_2).setOnClickListener {
            chooseTime(it.id)
        }
        findViewById<TextView>(R.id.tv_business_start_time_3).setOnClickListener {
            chooseTime(it.id)
        }
        findViewById<TextView>(R.id.tv_business_end_time_1).setOnClickListener {
            chooseTime(it.id)
        }
        findViewById<TextView>(R.id.tv_business_end_time_2).setOnClickListener {
            chooseTime(it.id)
        }
        findViewById<TextView>(R.id.tv_business_end_time_3).setOnClickListener {
            chooseTime(it.id)
        }
        //跳转到服务编辑页
        findViewById<LinearLayout>(R.id.ll_give_time).setOnClickListener {
            startActivity<ServiceEditActivity>()
        }

        // Each clear icon empties the start and end of its row together, and the watchers then
        // switch both icons to empty.
        findViewById<ImageView>(R.id.iv_business_start_time_1).setOnClickListener {
            findViewById<TextView>(R.id.tv_business_start_time_1).text = ""
            findViewById<TextView>(R.id.tv_business_end_time_1).text = ""
        }
        findViewById<ImageView>(R.id.iv_business_start_time_2).setOnClickListener {
            findViewById<TextView>(R.id.tv_business_start_time_2).text = ""
            findViewById<TextView>(R.id.tv_business_end_time_2).text = ""
        }
        findViewById<ImageView>(R.id.iv_business_start_time_3).setOnClickListener {
            findViewById<TextView>(R.id.tv_business_start_time_3).text = ""
            findViewById<TextView>(R.id.tv_business_end_time_3).text = ""
        }
        // The request is made after every listener and watcher is attached, so the loaded values
        // also update the row icons.
        presenter.getMallShopConfigP(this)
    }

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int = R.layout.activity_business_setup

    /**
     * Repaints the tapped button from its flag. Selected uses colorPrimary text on shape_5_ffffff;
     * unselected uses text_color_999999 on shape_5_efefef.
     */
    private fun choiceDistributionType(indexBtn: String): String {
        when (indexBtn) {
            "1" -> {
                if (disLeft) {
                    findViewById<TextView>(R.id.tv_third_distribution)
                        .setTextColorEX(this, R.color.colorPrimary,
                            R.drawable.shape_5_ffffff)
                } else {
                    findViewById<TextView>(R.id.tv_third_distribution)
                        .setTextColorEX(this, R.color.text_color_999999,
                            R.drawable.shape_5_efefef)
                }
            }
            "2" -> {
                if (disRight) {
                    findViewById<TextView>(R.id.tv_own_distribution)
                        .setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_5_ffffff)
                } else {
                    findViewById<TextView>(R.id.tv_own_distribution)
                        .setTextColorEX(this, R.color.text_color_999999,
                            R.drawable.shape_5_efefef)
                }
            }
        }
        return if (disLeft && !disRight) {
            "3"
        } else if (!disLeft && disRight) {
            "2"
        } else if (disLeft && disRight) {
            "1"
        } else
            return ""
    }

    /**
     * Opens a picker for the field whose id is flag. The hour and minute callbacks store into the
     * shared fields, and confirm joins them into that field's text.
     */
    private fun chooseTime(flag: Int) {
        val timePickerDialog = TimePickerDialog(this, this)
        timePickerDialog.onHourResultFun { position, tile ->
            hour = tile!!
        }
        timePickerDialog.onMinuteResultFun { position, tile ->
            minute = tile!!
        }
        timePickerDialog.onConfirmResultFun {
            // flag is matched against the six field ids; any other id writes nothing.
            when (flag) {
                R.id.tv_business_start_time_1 -> {
                    startTime = hour + ":" + minute
                    findViewById<TextView>(R.id.tv_business_start_time_1).text = startTime
                }
                R.id.tv_business_end_time_1 -> {
                    endTime = hour + ":" + minute
                    findViewById<TextView>(R.id.tv_business_end_time_1).text = endTime
                }
                R.id.tv_business_start_time_2 -> {
                    endTime = hour + ":" + minute
                    findViewById<TextView>(R.id.tv_business_start_time_2).text = endTime
                }
                R.id.tv_business_end_time_2 -> {
                    startTime = hour + ":" + minute
                    findViewById<TextView>(R.id.tv_business_end_time_2).text = startTime
                }
                R.id.tv_business_start_time_3 -> {
                    startTime = hour + ":" + minute
                    findViewById<TextView>(R.id.tv_business_start_time_3).text = startTime
                }
                R.id.tv_business_end_time_3 -> {
                    endTime = hour + ":" + minute
                    findViewById<TextView>(R.id.tv_business_end_time_3).text = endTime
                }
            }
        }
        timePickerDialog.show()
    }

    /**
     * Presenter callback with the loaded config; it overwrites the time rows, the price, both
     * delivery flags with their button colors, and the notice.
     */
    override fun getMallShopConfigV(mallShopConfigBean: MallShopConfigBean) {
        val business = mallShopConfigBean.business
        // Slot i of the response goes to row i+1; a missing slot or value leaves its row empty.
        showBusinessTime(R.id.tv_business_start_time_1, business?.business?.getOrNull(0)?.getOrNull(0))
        showBusinessTime(R.id.tv_business_end_time_1, business?.business?.getOrNull(0)?.getOrNull(1))
        showBusinessTime(R.id.tv_business_start_time_2, business?.business?.getOrNull(1)?.getOrNull(0))
        showBusinessTime(R.id.tv_business_end_time_2, business?.business?.getOrNull(1)?.getOrNull(1))
        showBusinessTime(R.id.tv_business_start_time_3, business?.business?.getOrNull(2)?.getOrNull(0))
        showBusinessTime(R.id.tv_business_end_time_3, business?.business?.getOrNull(2)?.getOrNull(1))

        findViewById<EditText>(R.id.et_business_start_price).setText(mallShopConfigBean.shop_info?.min_price)
        // A missing delivery type counts as "1". Any value other than "1" or "2" selects both
        // buttons, which matches the "3" that save sends when both are on.
        deliveryType = (mallShopConfigBean.shop_info?.delivery_type ?: "1")
        when (deliveryType) {
            "1" -> {
                disLeft = true
                disRight = false
                findViewById<TextView>(R.id.tv_own_distribution).setTextColorEX(this,
                    R.color.text_color_999999, R.drawable.shape_5_efefef)
                findViewById<TextView>(R.id.tv_third_distribution).setTextColorEX(this,
                    R.color.colorPrimary, R.drawable.shape_5_ffffff)
            }
            "2" -> {
                findViewById<TextView>(R.id.tv_own_distribution).setTextColorEX(this,
                    R.color.colorPrimary, R.drawable.shape_5_ffffff)
                findViewById<TextView>(R.id.tv_third_distribution).setTextColorEX(this,
                    R.color.text_color_999999, R.drawable.shape_5_efefef)
                disLeft = false
                disRight = true
            }
            else -> {
                disLeft = true
                disRight = true
                findViewById<TextView>(R.id.tv_third_distribution).setTextColorEX(this,
                    R.color.colorPrimary, R.drawable.shape_5_ffffff)
                findViewById<TextView>(R.id.tv_own_distribution).setTextColorEX(this,
                    R.color.colorPrimary, R.drawable.shape_5_ffffff)
            }
        }

        val shopConfig = mallShopConfigBean.shop_config
        // The notice is kept in a field rather than shown, so save can send it back.
        tipsValue = shopConfig?.shop_notice
    }

    /**
     * raw is expected to be whole seconds as decimal text. A null or empty value clears the field;
     * for example, "30600" shows 08:30.
     */
    private fun showBusinessTime(viewId: Int, raw: String?) {
        val text = if (raw.isNullOrEmpty()) "" else formatBusinessTime(raw.toInt())
        findViewById<TextView>(viewId).text = text
    }

    // 秒数转为 HH:mm
    private fun formatBusinessTime(seconds: Int): String {
        // Hours are not wrapped at 24, so 86400 seconds shows 24:00. Leftover seconds under a
        // minute are dropped, so 30659 also shows 08:30.
        val h = seconds / 3600
        // Single-digit hours and minutes get a leading zero, and zero shows as 00, so 3660 seconds
        // gives 01:01.
        val hText = if (h > 0) {
            val s = "$h"
            if (s.length < 2) "0$s" else s
        } else "00"
        val rem = seconds % 3600
        val m = rem / 60
        val mText = if (m > 0) {
            val s = "$m"
            if (s.length < 2) ":0$s" else ":$s"
        } else ":00"
        return hText + mText
    }

    // HH:mm 转为秒数，空时返回 ""
    private fun readTimeSeconds(viewId: Int): String {
        // Expects H:m text, as the picker and formatBusinessTime write it; for example, "08:30"
        // gives 8*3600 + 30*60 = 30600. The 60L makes the sum a Long.
        val text = findViewById<TextView>(viewId).text.toString().trim()
        // A blank field yields the two-character text "", so that position of the JSON array still
        // gets an empty-string element.
        return if (text.isNotEmpty()) {
            val split = text.split(":")
            val seconds = split[0].toInt() * 3600 + split[1].toInt() * 60L
            seconds.toString()
        } else "\"\""
    }

    /**
     * Success callback for the save request: it shows a toast and closes the screen.
     */
    override fun setMallShopConfigV() {
        showToast("保存成功")
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 营业状态
     */
    fun getBusnessStatus(textView: TextView, time: Boolean) {
        var drawable: Drawable=if(!time){
            resources.getDrawable(R.drawable.business_null)
        }else {
            resources.getDrawable(R.drawable.business_day)
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its minimum size; without this the icon would have no usable size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
        textView.setCompoundDrawables(drawable, null, null, null)
    }

}
