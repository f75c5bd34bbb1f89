package com.mitario.takeout.ui.activity.merchant

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.ms2s
import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.CreateGiftHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.active.GiftInfoInfoBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import kotlinx.android.synthetic.main.activity_enough_gift_add.*

/**
 * 满赠活动 create / edit: the gift, the order amount that earns it, its daily stock (or unlimited),
 * the activity time and the business it applies to. EnoughGiftActivity and CenterActivity pass the
 * gift to edit as the extra "giftBean" (a GiftBean, a CenterActivityBean); its details load by id.
 */
class EnoughGiftAddActivity : BaseMvpActivity<ActiveView, ActivePresenter>(), ActiveView {
    private var giftId: String? = null
    private var startTimeStr = ""
    private var endTimeStr = ""
    private var timeType = 0 // 0 开始时间 1 结束时间
    private lateinit var mTimerPicker: CustomDatePicker

    override fun initLayoutView() = R.layout.activity_enough_gift_add

    override fun createPresenter() = ActivePresenter()

    override fun initIntentData(intent: Intent) {
        giftId = when (val gift = intent.getSerializableExtra("giftBean")) {
            is GiftBean -> gift.gift_id
            is CenterActivityBean -> gift.id?.toString()
            else -> null
        }
    }

    override fun initView() {
        initTimerPicker()
        cb_unlimited_stock.setOnCheckedChangeListener { _, unlimited ->
            ll_gift_stock.visibility = if (unlimited) View.GONE else View.VISIBLE
        }
        ll_start_time.setOnClickListener {
            timeType = 0
            mTimerPicker.show(System.currentTimeMillis())
        }
        ll_end_time.setOnClickListener {
            timeType = 1
            mTimerPicker.show(System.currentTimeMillis())
        }
        ll_work.setOnClickListener { showChooseDialog() }
        btCommon.setOnClickListener { save() }
        if (giftId != null) {
            nb_enough_gift_add.modifyTitle("修改满赠活动")
            presenter.getGiftInfoInfoP(this, giftId!!)
        }
    }

    private fun save() {
        val gift = et_gift_name.text.toString().trim()
        val condition = et_gift_condition.text.toString().trim()
        val stock = et_gift_stock.text.toString().trim()
        when {
            gift.isEmpty() -> return showToast("请输入赠品名称")
            (condition.toDoubleOrNull() ?: 0.0) <= 0 -> return showToast("请输入订单满赠金额")
            !cb_unlimited_stock.isChecked && (stock.toIntOrNull() ?: 0) <= 0 -> return showToast("请输入每日库存")
            startTimeStr.isEmpty() || endTimeStr.isEmpty() -> return showToast("请选择活动时间")
        }
        val business = when (tv_work.text.toString().trim()) {
            "外卖" -> "1"
            "堂食" -> "2"
            else -> "3"
        }
        // is_limit_stock "1" is unlimited, as the gift list and the activity centre read it
        val bean = CreateGiftHttpBean(
            giftId, startTimeStr.toLong().ms2s().toString(), endTimeStr.toLong().ms2s().toString(), condition, gift,
            if (cb_unlimited_stock.isChecked) "1" else "0", if (cb_unlimited_stock.isChecked) "" else stock, business
        )
        if (giftId == null) presenter.createGiftP(this, bean) else presenter.updateGiftInfoP(this, bean)
    }

    override fun getGiftInfoInfoV(giftInfoInfoBean: GiftInfoInfoBean) {
        et_gift_name.setText(giftInfoInfoBean.gift)
        et_gift_condition.setText(giftInfoInfoBean.condition?.toString())
        cb_unlimited_stock.isChecked = giftInfoInfoBean.is_limit_stock == 1
        et_gift_stock.setText(giftInfoInfoBean.stock?.toString())
        startTimeStr = giftInfoInfoBean.start_time?.toLongOrNull()?.s2ms()?.toString() ?: ""
        endTimeStr = giftInfoInfoBean.end_time?.toLongOrNull()?.s2ms()?.toString() ?: ""
        tv_start_time.text = startTimeStr.toLongOrNull()?.let { DateFormatUtils.long2Str(it, true) }
        tv_end_time.text = endTimeStr.toLongOrNull()?.let { DateFormatUtils.long2Str(it, true) }
        tv_work.text = when (giftInfoInfoBean.activity_business) {
            1 -> "外卖"
            2 -> "堂食"
            else -> "通用"
        }
    }

    override fun createGiftV() {
        showToast("创建成功")
        finish()
    }

    override fun updateGiftInfoV() {
        showToast("修改成功")
        finish()
    }

    private fun initTimerPicker() {
        val beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true)
        val endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L, true)
        mTimerPicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                val time = TimeManagerUtil.stringToLong(DateFormatUtils.long2Str(timestamp, true), TimeManagerUtil.YYMMDD_HHMM)
                if ((timeType == 0 && endTimeStr.isNotEmpty() && time > endTimeStr.toLong()) ||
                    (timeType == 1 && startTimeStr.isNotEmpty() && startTimeStr.toLong() > time)
                ) {
                    ToastUtil.Toast_ShortUtil(this@EnoughGiftAddActivity, "结束时间不能小于开始时间")
                    return
                }
                if (timeType == 0) {
                    startTimeStr = time.toString()
                    tv_start_time.text = DateFormatUtils.long2Str(time, true)
                } else {
                    endTimeStr = time.toString()
                    tv_end_time.text = DateFormatUtils.long2Str(time, true)
                }
            }
        }, beginTime, endTime)
        mTimerPicker.setCancelable(true)
        mTimerPicker.setCanShowPreciseTime(true)
        mTimerPicker.setScrollLoop(true)
        mTimerPicker.setCanShowAnim(true)
    }

    private fun showChooseDialog() {
        val list = arrayListOf("外卖", "堂食", "通用")
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        val picker = dialog.findViewById<MyPickerView>(R.id.pickersss)
        dialog.findViewById<TextView>(R.id.tv_title).text = "选择适用业务"
        picker.setData(list)
        dialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            tv_work.text = list[picker.position]
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener { dialog.dismiss() }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.main_menu_animStyle)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
