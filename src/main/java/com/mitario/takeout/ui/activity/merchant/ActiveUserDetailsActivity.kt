/*
 * A screen for creating, editing or deleting a new-customer discount activity. When the intent
 * carries a CenterActivityBean under "active", the screen runs in edit mode: it fills in times,
 * discount and business type, and shows the delete button. The shared date picker writes chosen
 * times as millisecond strings into starTimeStr and endTimeStr, using timeType to pick the field.
 * Submitting converts these times to seconds and sends a NewCustomerHttpBean to the presenter,
 * which calls the add or update method. Each presenter success callback shows a toast and closes
 * the screen.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.butCanOnClickVisible
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.ms2s
import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import org.jetbrains.anko.startActivity

class ActiveUserDetailsActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    override fun initIntentData(intent: Intent) {
        // The extra is optional. Without it, active stays null and the screen works in create
        // mode. The cast assumes the serialized extra is a CenterActivityBean.
        if (intent.hasExtra("active")) {
            active = intent.getSerializableExtra("active") as CenterActivityBean
        }
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    /**
     * Success callbacks from MerchantPresenter. Add, delete and update each show their own toast
     * and then finish the activity.
     */
    override fun customerDiscountAddV() {
        showToast("新增成功")
        finish()
    }

    override fun customerDiscountDeleteV() {
        showToast("删除成功")
        finish()
    }

    override fun customerDiscountUpdateV() {
        showToast("修改成功")
        finish()
    }

    override fun initView() {
        // mTimerPicker is lateinit, so it must be built here before the time fields can be
        // clicked. The default start is today's day start, multiplied by 1000 so it is stored in
        // milliseconds like the values the picker produces.
        initTimerPicker()
        starTimeStr = (TimeManagerUtil.getDayStartTimeS(System.currentTimeMillis()) * 1000).toString()
        endTimeStr = ""
        val btCommon = findViewById<TextView>(R.id.btCommon)
        btCommon.isEnabled = false
        btCommon.text = "创建活动"
        // The four required inputs are collected here and passed, with the initially disabled
        // submit button, to butCanOnClickVisible on each input.
        val list = mutableListOf<View>()
        val etStartTime = findViewById<TextView>(R.id.tv_start_time)
        list.add(etStartTime)
        val etEndTime = findViewById<TextView>(R.id.tv_end_time)
        list.add(etEndTime)
        val etEnoughValue = findViewById<EditText>(R.id.et_enough_value)
        list.add(etEnoughValue)
        val tvWorks = findViewById<TextView>(R.id.tv_works)
        list.add(tvWorks)
        etStartTime.butCanOnClickVisible(list,btCommon)
        etEndTime.butCanOnClickVisible(list,btCommon)
        etEnoughValue.butCanOnClickVisible(list,btCommon)
        tvWorks.butCanOnClickVisible(list,btCommon)
        findViewById<LinearLayout>(R.id.ll_works).setOnClickListener {
            showChooseDialog()
        }



        btCommon.setOnClickListener {
            // Turns the business label into its code: 外卖 becomes "1", 堂食 becomes "2", and anything
            // else, including 通用, becomes "3". The reverse mapping is applied when edit mode fills
            // the form.
            var realStatus=""
            if (tvWorks.text.toString().trim() == "外卖"){
                realStatus = "1"
            }else if (tvWorks.text.toString().trim() == "堂食"){
                realStatus = "2"
            }else{
                realStatus = "3"
            }

            NewCustomerHttpBean().run {
                this.timeLimit = "1"
                // Times are kept in milliseconds on screen and converted with ms2s only when the
                // request is built. timeLimit is always sent as "1".
                this.startTime = ( starTimeStr.toLong().ms2s()).toString()
                this.endTime = ( endTimeStr.toLong().ms2s()).toString()
                this.discount = etEnoughValue.text.toString().trim()
                this.activityBusiness = realStatus

                // With an existing activity, its id is attached and the update call is used.
                // Otherwise the same bean goes to the add call.
                if (active != null) {
                    this.id = active?.baseActivityInfo?.id.toString()
                    presenter.customerDiscountUpdateP(this@ActiveUserDetailsActivity,this)
                }else{
                    presenter.customerDiscountAdd(this@ActiveUserDetailsActivity,this)
                }
            }
        }

        val btDelete = findViewById<Button>(R.id.btDelete)
        btDelete.setOnClickListener {
            // The delete request uses the id of the activity being edited. The button is visible
            // only in edit mode, because create mode sets it to GONE below.
            presenter.customerDiscountDeleteP(this,NewCustomerHttpBean(active?.baseActivityInfo?.id.toString()))
        }

        val nb =  findViewById<NavigationBarView>(R.id.nb_active_user_details)
        nb.setINavRightOnClick {
            startActivity<ActiveIntroduceActivity>("activeType" to 4)
        }

        etStartTime.setOnClickListener {
            // Both time fields share one picker. timeType tells the callback which field receives
            // the chosen value, and each field opens at the current time.
            timeType = 0
            mTimerPicker.show(System.currentTimeMillis())
        }
        etEndTime.setOnClickListener {
            timeType = 1
            mTimerPicker.show(System.currentTimeMillis())
        }
        if (active!=null){//编辑
            btDelete.visibility = View.VISIBLE
            btCommon.text = "确定"
            val tvCreateCustomerDiscount = findViewById<TextView>(R.id.tvCreateCustomerDiscount)
            tvCreateCustomerDiscount.text = "同一时段只可创建一个新客立减活动，您可以删除或修改已有活动"
            // Stored activity times are in seconds. s2ms brings them to milliseconds so they match
            // picker values and the start/end comparisons.
            starTimeStr = active?.baseActivityInfo?.startTime?.s2ms().toString()
            etStartTime.text = TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.YYMMDD_HHMM)

            endTimeStr = active?.baseActivityInfo?.endTime?.s2ms().toString()
            etEndTime.text = TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.YYMMDD_HHMM)
            etEnoughValue.setText(active?.baseActivityInfo?.discount.toString())
             if (active?.baseActivityInfo?.activityBusiness == "1"){
                 tvWorks.text = "外卖"
             }else if (active?.baseActivityInfo?.activityBusiness =="2"){
                 tvWorks.text ="堂食"
             }else{
                 tvWorks.text ="通用"
             }

        }else{
            btDelete.visibility = View.GONE
        }
    }

    /**
     * 时间选择器
     */
    private lateinit var mTimerPicker: CustomDatePicker
    /**
     * Stays null until a time field is clicked. The picker callback's when has no branch for null,
     * so a selection then changes nothing.
     */
    var timeType: Int? = null
    private fun initTimerPicker() {
        val beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true)
        // The selectable range runs from now to one year ahead: 365*24*60*60*1000L =
        // 31,536,000,000 ms. The L suffix keeps the multiplication in Long, because the same
        // product in Int would overflow.
        val endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L, true)
        mTimerPicker = CustomDatePicker(this,
            object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    // The timestamp is formatted and parsed back with YYMMDD_HHMM. This makes the
                    // stored value match the precision of the text shown in the field.
                    var bbb = DateFormatUtils.long2Str(timestamp, true)
                    val time = TimeManagerUtil.stringToLong(bbb, TimeManagerUtil.YYMMDD_HHMM)
                    when (timeType) {
                        0 -> {
                            // A start later than an already chosen end is rejected with a toast,
                            // and the field keeps its old value. An equal start and end is
                            // allowed. For example, with the end at 10:00, choosing 11:00 as the
                            // start is refused.
                            if (endTimeStr.isNotEmpty()) {
                                if (time > endTimeStr.toLong()) {
                                    ToastUtil.Toast_ShortUtil(this@ActiveUserDetailsActivity,"结束时间不能小于开始时间")
                                    return
                                }
                            }

                            findViewById<TextView>(R.id.tv_start_time).text = DateFormatUtils.long2Str(time, true)
                            starTimeStr = time.toString()
                        }
                        1 -> {
                            // This mirrors the start check: an end earlier than the chosen start
                            // is refused, and the end is not updated.
                            if (starTimeStr.isNotNullOrEmpty()) {
                                if (starTimeStr.toLong() > time) {
                                    ToastUtil.Toast_ShortUtil(this@ActiveUserDetailsActivity,"结束时间不能小于开始时间")
                                    return
                                }
                            }
                            findViewById<TextView>(R.id.tv_end_time).text = DateFormatUtils.long2Str(time, true)
                            endTimeStr = time.toString()
                        }
                    }

                }
            },
            beginTime,
            endTime
        )
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true)
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true)
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true)
        //  允许滚动动画
        mTimerPicker.setCanShowAnim(true)
    }

    /**
     * Null means create mode. It is set only from the intent extra.
     */
    private var active: CenterActivityBean? = null
    /**
     * Both fields hold epoch milliseconds as decimal strings. An empty endTimeStr means no end
     * time has been picked yet, and the start check skips the comparison.
     */
    var starTimeStr: String = ""
    var endTimeStr: String = ""

    /**
     * Shows a bottom sheet with a wheel of the three business labels. Back and outside touches do
     * not dismiss it, so it closes only through the cancel icon or confirm.
     */
    fun showChooseDialog() {
        val list = ArrayList<String>()
        list.add("外卖")
        list.add("堂食")
        list.add("通用")
        var checkStr = findViewById<TextView>(R.id.tv_works).text.toString()
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        dialog.setCanceledOnTouchOutside(false)
        val pickerView = dialog.findViewById<MyPickerView>(R.id.pickersss)
        val tvConfirm: TextView = dialog.findViewById(R.id.tv_confirm)
        val ivCancel: ImageView = dialog.findViewById(R.id.iv_cancel)
        val tv_title: TextView = dialog.findViewById(R.id.tv_title)
        tv_title.text = "选择适用业务"
        pickerView.setData(list)
        tvConfirm.setOnClickListener {
            // Confirm copies the label at the wheel's current position into tv_works. checkStr is
            // local and is not read after the dialog closes.
            checkStr = list[pickerView.position]
           findViewById<TextView>(R.id.tv_works).text = checkStr
            dialog.dismiss()
        }
        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The dialog window is attached to the bottom of the screen, full width and as tall as its
        // content, with the menu animation style.
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_active_user_details
    }

}
