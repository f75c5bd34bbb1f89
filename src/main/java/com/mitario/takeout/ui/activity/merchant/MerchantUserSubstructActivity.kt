/*
 * Lets a merchant create or edit a new-customer discount: an amount, and optionally a custom start
 * and end time. When the screen opens it asks the presenter for the current discount, and
 * queryNewCustomerDiscountV fills the form and keeps the record. If that record has an id, submit
 * sends an update; otherwise it sends an add. One date-time picker serves both the start and end
 * rows, with timeType choosing which one it writes; it stores millisecond timestamps in
 * starTimeStr and endTimeStr, which are converted with ms2s when the request is built. Both
 * success callbacks show a toast and close the screen.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ext.ms2s
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.NewCustomerDiscount
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import kotlinx.android.synthetic.main.activity_merchant_new_user_substruct.*

class MerchantUserSubstructActivity : BaseMvpActivity<ActiveView,ActivePresenter>(), ActiveView {
    // Built by initTimerPicker at the start of initView, before any row click handler can call
    // show on it.
    private lateinit var mTimerPicker: CustomDatePicker
    // Stays null until queryNewCustomerDiscountV runs; a non-null id here turns submit into an
    // update instead of an add.
    private  var newCustomerDiscount : NewCustomerDiscount? = null
    // 0 means the start row was tapped and 1 means the end row; the row's click handler sets it
    // before showing the picker, and the picker callback reads it to choose its target.
    var timeType =1
    // Millisecond timestamps kept as text; they are set to the current time in initView and later
    // replaced by the picker or by a loaded record.
    var starTimeStr=""
    var endTimeStr=""

    override fun initIntentData(intent: Intent) {

    }

    override fun initView() {
        initTimerPicker()
        nb_merchant_new_reduce.setINavRightOnClick {
            ARouter.getInstance()
                .build("/home/WebActivity")
                .withString("url", "http://shop.example/newCustomersReduce")
                .withString("title", "说明")
                .navigation()
        }
        btn_submit.text="立即提交"
        btn_submit.setOnClickListener {
            // 勾选自定义时间时，开始时间和结束时间都必须选择
            if (tv_start_time.text.toString().trim().isEmpty() || tv_end_time.text.toString().trim().isEmpty()) {
                // Empty time fields only block submit while the custom-time box is checked;
                // unchecked, timeLimit "2" is sent and no times are set.
                if (cb_user_substruct.isChecked) {
                    ToastUtil.Toast_ShortUtil(this, "请选择完整活动时间")
                    return@setOnClickListener
                }
            }
            // The add and edit branches differ only in the constructor: the edit bean carries the
            // loaded id.
            if(newCustomerDiscount?.id!=null){
                if (et_discount.text.toString().trim().isEmpty()){
                    showToast("请输入金额")
                    return@setOnClickListener
                }
                // 修改
                val newCustomerHttpBean = NewCustomerHttpBean(newCustomerDiscount?.id)
                if (cb_user_substruct.isChecked){  //定义
                    // "1" marks a custom period; the stored milliseconds go through ms2s, the
                    // reverse of the times-1000 step applied when a record is loaded.
                    newCustomerHttpBean.timeLimit = "1"
                    newCustomerHttpBean.startTime = starTimeStr.toLong().ms2s().toString()
                    newCustomerHttpBean.endTime = endTimeStr.toLong().ms2s().toString()
                }else{  //非定义
                    newCustomerHttpBean.timeLimit = "2"
                }
                newCustomerHttpBean.discount = et_discount.text.toString().trim()
                presenter.updateNewCustomerDiscountP(this,newCustomerHttpBean)
            }else{
                if (et_discount.text.toString().trim().isEmpty()){
                    showToast("请输入金额")
                    return@setOnClickListener
                }
                //新增
                val newCustomerHttpBean = NewCustomerHttpBean()
                if (cb_user_substruct.isChecked){  //定义
                    newCustomerHttpBean.timeLimit = "1"
                    newCustomerHttpBean.startTime = starTimeStr.toLong().ms2s().toString()
                    newCustomerHttpBean.endTime = endTimeStr.toLong().ms2s().toString()
                }else{  //非定义
                    newCustomerHttpBean.timeLimit = "2"
                }
                newCustomerHttpBean.discount = et_discount.text.toString().trim()
                presenter.addNewCustomerDiscountP(this,newCustomerHttpBean)
            }

        }

        // Checking the box hides the tips and shows the time rows; unchecking does the opposite,
        // matching what queryNewCustomerDiscountV sets up.
        cb_user_substruct.setOnClickListener {
            if (cb_user_substruct.isChecked) {
                edit_tips.visibility = View.INVISIBLE
                ll_user_substruct.visibility= View.VISIBLE
            } else {
                edit_tips.visibility = View.VISIBLE
                ll_user_substruct.visibility= View.GONE
            }
        }
        // These defaults ensure toLong in submit and in the picker callback gets a number even
        // before any time is picked.
        starTimeStr = System.currentTimeMillis().toString()
        endTimeStr = System.currentTimeMillis().toString()
        ll_start_time.setOnClickListener {
            timeType=0
            // The picker always opens at the current time, not at the value already chosen.
            mTimerPicker.show(System.currentTimeMillis())
        }
        ll_end_time.setOnClickListener {
            timeType=1
            mTimerPicker.show(System.currentTimeMillis())
        }
        //获取新用户立减
         presenter.queryNewCustomerDiscountP(this)
    }

    private fun initTimerPicker() {
        // The picker range is one year on each side of now. 365*24*60*60 = 31,536,000 as an Int;
        // multiplying by 1000L gives the Long 31,536,000,000, which is too large for an Int.
        val beginTime =DateFormatUtils.long2Str(System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L,true)
        val endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L,true)
        // 初始化选择器，可选范围为前后一年
        mTimerPicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                var time = DateFormatUtils.long2Str(timestamp,true)
                // Formats and then parses back, so timeStamp keeps only the fields that the
                // formatted text holds.
                val timeStamp =  TimeManagerUtil.stringToLong(time, TimeManagerUtil.YYMMDD_HHMM)
                when(timeType){
                    0->{ //开始时间
                        // The start is compared only once an end time is shown, since endTimeStr
                        // holds a default of now until then.
                        if (tv_end_time.text.toString().trim().isNotEmpty()) {
                            if(timeStamp>endTimeStr.toLong()){
                                ToastUtil.Toast_ShortUtil(this@MerchantUserSubstructActivity, "结束时间不能小于开始时间")
                                return
                            }
                        }
                        starTimeStr=timeStamp.toString()
                        tv_start_time.text = DateFormatUtils.long2Str(timeStamp,false)

                    }
                    1->{ //结束时间
                        // starTimeStr is never empty after initView, so before any start is picked
                        // an end earlier than the current time is rejected. For example, picking
                        // yesterday gives a value smaller than the default start and shows the
                        // toast.
                        if (starTimeStr.isNotEmpty()) {
                            if(starTimeStr.toLong()>timeStamp){
                                ToastUtil.Toast_ShortUtil(this@MerchantUserSubstructActivity, "结束时间不能小于开始时间")
                                return
                            }
                        }
                        endTimeStr=timeStamp.toString()
                        tv_end_time.text = DateFormatUtils.long2Str(timeStamp,false)
                    }
                }
            }
        }, beginTime,endTime)
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true)
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true)
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true)
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true)
    }

    override fun createPresenter(): ActivePresenter {
        return ActivePresenter()
    }

    override fun initLayoutView(): Int = R.layout.activity_merchant_new_user_substruct

    override fun queryNewCustomerDiscountV(user: NewCustomerDiscount) {
        this.newCustomerDiscount=user
        // "1" means a custom period. The server times are multiplied by 1000 for display and
        // storage, so 1700000000 becomes 1700000000000.
        if(user.isTimeLimit=="1"){
            cb_user_substruct.isChecked=true
            edit_tips.visibility = View.INVISIBLE
            ll_user_substruct.visibility=View.VISIBLE
            tv_start_time.text = TimeManagerUtil.getMD(newCustomerDiscount?.startTime?.toLong()?.times(1000),TimeManagerUtil.YYMMDD)
            tv_end_time.text = TimeManagerUtil.getMD(newCustomerDiscount?.endTime?.toLong()?.times(1000),TimeManagerUtil.YYMMDD)
            starTimeStr =  (newCustomerDiscount?.startTime?.toLong()?.times(1000)).toString()
            endTimeStr = (newCustomerDiscount?.endTime?.toLong()?.times(1000)).toString()
            et_discount.setText(newCustomerDiscount?.discount)
        }else{
            cb_user_substruct.isChecked=false
            edit_tips.visibility = View.VISIBLE
            ll_user_substruct.visibility=View.GONE
            et_discount.setText(newCustomerDiscount?.discount)

        }
    }

    // Closing the screen on success prevents the same add from being submitted again.
    override fun addNewCustomerDiscountV() {
        showToast("新增成功")
       finish()
    }

    override fun updateNewCustomerDiscountV() {
        showToast("修改成功")
        finish()
    }

}
