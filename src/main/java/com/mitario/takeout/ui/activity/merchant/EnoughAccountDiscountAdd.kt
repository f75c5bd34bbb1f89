/*
 * Runs a form where a merchant creates a discount activity from a name, a start and end date, a
 * discount rule and a set of products. The rule and the products come back as JSON extras from two
 * child screens, opened with request codes 10001 and 10002, and are stored in rule and
 * productList. One shared date picker writes startTimeStr or endTimeStr depending on timeType, and
 * each change re-runs checkBtnStatus to toggle the submit button. Dates must be chosen before
 * products, because the product screen receives them. Submitting builds an ActivityAddHttpBean for
 * the presenter, whose success callback returns result 10003 and closes the screen.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.text.Editable
import android.widget.Button

import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.isEnAbleBtn
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.RuleBean
import com.torsavan.provider.been.http.RuleListBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.ui.activity.product.ChoiceProductSimpleActivity
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import kotlinx.android.synthetic.main.activity_enough_discount_add.*

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult

class EnoughAccountDiscountAdd : BaseMvpActivity<ActiveView, ActivePresenter>(), ActiveView {

    override fun initView() {
        // The activity name field blocks special characters and is capped at 8 characters.
        CommonUtil.setEditTextInhibitInputSpeChat(et_id_merchant_name)
        CommonUtil.setEditTextLengthLimit(et_id_merchant_name,8)
        initDatePicker()
        ll_coupon_rule_setting.setOnClickListener {
            startActivityForResult<PreferentialSettingActivity>(10001)
        }
        ll_join_product.setOnClickListener {
            // The product chooser is passed both timestamps, so it cannot open until both dates
            // are picked.
            if (startTimeStr.isNullOrEmpty() || endTimeStr.isNullOrEmpty()){
                showToast("请先选择活动时间")
            }else{
                startActivityForResult<ChoiceProductSimpleActivity>(10002, "startTimeStr" to startTimeStr, "endTimeStr" to endTimeStr)
            }
        }
        et_id_merchant_name.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                checkBtnStatus()
            }
        })
        tv_start_time.setOnClickListener {
            // timeType tells the shared picker callback which date this pick is for; both buttons
            // open the picker at the current time.
            timeType = 0
            mDatePicker.show(System.currentTimeMillis())

        }
        tv_end_time.setOnClickListener {
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())
        }
        // The submit button lives in the base layout and is kept in a field so that checkBtnStatus
        // and btnController can reach it.
        val btnCommon = find<Button>(client.xiudian_overseas.base.R.id.btCommon)
        this.btnCommon = btnCommon
        btnCommon.setText("提交保存")
        // These five calls pair each view with the next, the last one back to the name field, and
        // pass the submit button with each pair.
        butCanOnClic(et_id_merchant_name, tv_start_time,btnCommon)
        butCanOnClic(tv_start_time, tv_end_time,btnCommon)
        butCanOnClic(tv_end_time, tv_preferential_setting,btnCommon)
        butCanOnClic(tv_preferential_setting, tv_product_choice,btnCommon)
        butCanOnClic(tv_product_choice, et_id_merchant_name,btnCommon)
        btnCommon.setOnClickListener {
            // Product ids are joined with commas, so goods 5 and 9 give "5,9" and an empty list
            // gives "".
            var productId = ""
            productList.forEach {
                productId += if (productId == "") "${it.goods_id}" else ",${it.goods_id}"
            }
            // Both dates must be set here or the !! conversions throw. The start is passed through
            // getDayStartTimeS and the end through getDayEndTimeS, and state is fixed at "1".
            val bean = ActivityAddHttpBean(
                null, ShopStorage.getShopInfo().spread_id, ShopStorage.getShopInfo().shop_id,
                rule.type, et_id_merchant_name.text.toString(), TimeManagerUtil.getDayStartTimeS(startTimeStr!!.toLong()).toString(),
                TimeManagerUtil.getDayEndTimeS(endTimeStr!!.toLong()).toString(), "1", rule, productId
            )
            presenter.activityAddP(this, bean)

        }
    }

    private var btnCommon: Button? = null
    var activityAddHttpBean: ActivityAddHttpBean? = null
    override fun createPresenter() = ActivePresenter()

    private fun btnController() {
        if (activityAddHttpBean?.activityName.isNullOrEmpty() || activityAddHttpBean?.startTime.isNullOrEmpty() || activityAddHttpBean?.endTime.isNullOrEmpty()
            || activityAddHttpBean?.state.isNullOrEmpty() || rule.type.isNullOrEmpty() || activityAddHttpBean?.goods.isNullOrEmpty()
        ) {
            btnCommon?.isEnabled = false
            btnCommon?.setBackgroundResource(R.drawable.shape_btn_no_clickable)
        } else {
            btnCommon?.isEnabled = true
            btnCommon?.setBackgroundResource(R.drawable.shape_btn_state)
        }
    }

    private var nameStr: String? = null
    /**
     * Both hold the picker's millisecond timestamp as a string and stay null until a valid pick.
     */
    private var startTimeStr: String? = null
    private var endTimeStr: String? = null
    private lateinit var mDatePicker: CustomDatePicker
    private var timeType = 0 // 0：开始时间，1:结束时间
    private fun initDatePicker() {
        // The picker range spans 365 days before and after the moment the screen opens.
        val currentTime1 = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 //设置起始时间  当前一年前的时间戳
        val currentTime2 = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365 //设置结束时间  当前一年后的时间戳
        val beginTime = DateFormatUtils.long2Str(currentTime1, true)
        val endTime = DateFormatUtils.long2Str(currentTime2, true)
        //时间选择器
        mDatePicker = CustomDatePicker(this,
                object : CustomDatePicker.Callback {
                    override fun onTimeSelected(timestamp: Long) {
                        if (timeType == 0) {
                            // A start pick is compared with the end by day, so a start on the same
                            // day as the end is accepted and only a later day is rejected.
                            if (endTimeStr != null && TimeManagerUtil.getDayStartTimeS(timestamp) > TimeManagerUtil.getDayStartTimeS(endTimeStr!!.toLong())) {
                                ToastUtil.Toast_ShortUtil(this@EnoughAccountDiscountAdd, "开始时间不能大于结束时间")
                                return
                            }
                            startTimeStr = timestamp.toString()
                            checkBtnStatus()
                            tv_start_time.text = DateFormatUtils.long2Str(timestamp, false)
                        } else if (timeType == 1) {
                            // An end pick is compared in raw milliseconds; with no start chosen
                            // the start counts as 0, so any end passes.
                            if ((startTimeStr?.toLong() ?: 0) > timestamp) {
                                ToastUtil.Toast_ShortUtil(this@EnoughAccountDiscountAdd, "结束时间不能小于开始时间")
                                return
                            }
                            endTimeStr = timestamp.toString()
                            checkBtnStatus()
                            tv_end_time.text = DateFormatUtils.long2Str(timestamp, false)
                        }
                    }
                }, beginTime, endTime)
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false)
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false)
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false)
        // 不显示滚动动画
        mDatePicker.setCanShowAnim(false)
    }

    private fun checkBtnStatus() {
        // Only the two dates and a non-blank name decide whether the button is enabled; the rule
        // and products are not checked.
        val can = startTimeStr != null && endTimeStr != null && et_id_merchant_name.text.toString().trim().isNotEmpty()
        btnCommon?.let { isEnAbleBtn(it, can) }
    }

    /**
     * Filled from the 10001 result, with type taken from the activityType extra and the rule list
     * parsed from the rule JSON extra.
     */
    var rule = RuleListBean()
    var productList: MutableList<ProductBean> = mutableListOf()
    /**
     * resultCode is not checked, so a result counts only when its expected extra is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10001 -> {
                //优惠设置
                if (data != null && data.hasExtra("activityType")) {
                    rule.type = data.getStringExtra("activityType")
                    rule.rule = JSON.parseArray(data.getStringExtra("rule"), RuleBean::class.java)
                    checkBtnStatus()
                    tv_preferential_setting.text = "已设置"
                }
            }
            10002 -> {
                //参与商品
                if (data != null && data.hasExtra("productList")) {
                    // A new selection replaces the whole product list instead of adding to it.
                    productList = JSON.parseArray(data.getStringExtra("productList"), ProductBean::class.java)
                    tv_product_choice.text = "已设置"
                    checkBtnStatus()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initLayoutView() = R.layout.activity_enough_discount_add

    /**
     * The presenter calls this when the add request succeeds; result code 10003 tells the caller
     * that an activity was created.
     */
    override fun activityAddV() {
        showToast("创建成功")
        setResult(10003)
        finish()
    }

    override fun initIntentData(intent: Intent) {
    }


}
