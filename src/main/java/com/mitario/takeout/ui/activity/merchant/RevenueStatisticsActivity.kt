/*
 * Shows a merchant's order and income figures for a chosen period and reloads them whenever the
 * period changes. Four tabs (today, last 7 days, last 30 days, custom) write millisecond
 * timestamps into starTimeStr and endTimeStr. choiceTime then highlights the tapped tab and calls
 * dataRefresh. For the custom tab, a CustomDatePicker callback checks each picked date against the
 * other end before storing it and refreshing. dataRefresh sends one of two presenter requests
 * depending on financialType, and the presenter answers through getShopStatisticsByTimeV or
 * getRevenueV, which write into the same result views.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.util.Log
import android.view.View

import client.xiudian_overseas.base.ext.intReturnStr
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.ShopStatisticsByTimeHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.RevenueBean
import com.mitario.takeout.been.json.ShopStatisticsByTimeBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import kotlinx.android.synthetic.main.activity_revenue_statistics.*

class RevenueStatisticsActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(),
    MerchantView {
    // Start and end of the queried period as epoch milliseconds in string form. dataRefresh and
    // the picker callback parse them with toLong, so they must hold digits before either runs.
    var starTimeStr: String = ""
    var endTimeStr: String = ""
    private lateinit var mDatePicker: CustomDatePicker
    // Set just before the picker is shown, so the single shared callback knows which end of the
    // custom range a pick belongs to.
    var timeType: Int? = null //0时间一  1时间二

    // Null, empty or any value other than "2" all lead dataRefresh to the shop statistics request.
    var financialType: String? = null   //"2" 时查询营收

    // initDatePicker must run first because the custom date views' listeners call
    // mDatePicker.show.
    override fun initView() {
        initDatePicker()
        // Both ends start at now, so the dataRefresh at the end of this method queries today while
        // the custom-range row is hidden.
        starTimeStr = System.currentTimeMillis().toString()
        endTimeStr = System.currentTimeMillis().toString()
        ll_revenue_time.visibility = View.GONE
        finacialTips.visibility = View.GONE
        tv_day_one.setOnClickListener {
            starTimeStr = System.currentTimeMillis().toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_day_one.id)
        }
        tv_day_severn.setOnClickListener {
            // 7*24*60*60 is 604800 as an Int, and multiplying by 1000L widens it to Long, giving
            // 604,800,000 ms before now.
            starTimeStr = (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L).toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_day_severn.id)
        }
        tv_day_thirty.setOnClickListener {
            // Here the widening matters: 30 days is 2,592,000,000 ms, above Int's maximum of
            // 2,147,483,647, so an Int product would wrap.
            starTimeStr = (System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L).toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_day_thirty.id)
        }
        // The custom range resets to today through today, and both labels get text so the picker
        // callback's non-empty check passes from the first pick.
        tv_day_free.setOnClickListener {
            starTimeStr = System.currentTimeMillis().toString()
            endTimeStr = System.currentTimeMillis().toString()
            tv_revenue_time_star.text =
                TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD())
            tv_revenue_time_end.text =
                TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD())
            choiceTime(tv_day_free.id)
        }
        tv_revenue_time_star.setOnClickListener {
            timeType = 0
            mDatePicker.show(System.currentTimeMillis())
        }
        tv_revenue_time_end.setOnClickListener {
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())
        }
        dataRefresh()

    }

    // financialType is overwritten only when the extra is present; otherwise it keeps its previous
    // value, null at start.
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("financial_type")) {
            financialType = intent.getStringExtra("financial_type")
        }
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    // Resets all four tabs to the grey style, then restyles the one matching the given view id.
    // Only the custom tab shows the date row and the tips. Every call ends with a data refresh.
    private fun choiceTime(index: Int) {
        this.tv_day_one.setTextColorEX(
            this,
            R.color.text_color_666666,
            R.drawable.shape_4_f5f5f5
        )
        this.tv_day_severn.setTextColorEX(
            this,
            R.color.text_color_666666,
            R.drawable.shape_4_f5f5f5
        )
        this.tv_day_thirty.setTextColorEX(
            this,
            R.color.text_color_666666,
            R.drawable.shape_4_f5f5f5
        )
        this.tv_day_free.setTextColorEX(
            this,
            R.color.text_color_666666,
            R.drawable.shape_4_f5f5f5
        )
        when (index) {
            R.id.tv_day_one -> {
                tv_day_one.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.GONE
                finacialTips.visibility = View.GONE
            }
            R.id.tv_day_severn -> {
                tv_day_severn.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.GONE
                finacialTips.visibility = View.GONE
            }
            R.id.tv_day_thirty -> {
                tv_day_thirty.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.GONE
                finacialTips.visibility = View.GONE
            }
            R.id.tv_day_free -> {
                tv_day_free.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.VISIBLE
                finacialTips.visibility = View.VISIBLE
            }
        }
        dataRefresh()
    }

    private fun initDatePicker() {
        // The picker offers dates from 365 days ago (31,536,000,000 ms) up to now.
        val beginTime = System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L
        val endTime = System.currentTimeMillis()
        mDatePicker = CustomDatePicker(this, object : CustomDatePicker.Callback {

            override fun onTimeSelected(timestamp: Long) {
                // A new start is rejected if TimeManagerUtil.startBetweenEndWithIn, given 31,
                // returns false for it against the current end, or if it is later than the end. On
                // rejection a toast shows and the old value and label stay; the return also skips
                // the refresh below.
                if (timeType == 0) {
                    if (!TimeManagerUtil.startBetweenEndWithIn(
                            timestamp,
                            endTimeStr.toLong(),
                            31
                        )
                    ) {
                        showToast("仅支持查询近30天内数据")
                        return
                    }
                    if (endTimeStr.isNotEmpty() && timestamp > endTimeStr.toLong()) {
                        ToastUtil.Toast_ShortUtil(
                            this@RevenueStatisticsActivity,
                            "结束时间不能小于开始时间"
                        )
                        return
                    }
                    starTimeStr = timestamp.toString()
                    tv_revenue_time_star.text = DateFormatUtils.long2Str(timestamp, false)
                } else if (timeType == 1) {
                    if (!TimeManagerUtil.startBetweenEndWithIn(
                            starTimeStr.toLong(),
                            timestamp,
                            31
                        )
                    ) {
                        showToast("仅支持查询近30天内数据")
                        return
                    }
                    if (starTimeStr.toLong() > timestamp) {
                        ToastUtil.Toast_ShortUtil(
                            this@RevenueStatisticsActivity,
                            "结束时间不能小于开始时间"
                        )
                        return
                    }
                    endTimeStr = timestamp.toString()
                    tv_revenue_time_end.text = DateFormatUtils.long2Str(timestamp, false)
                }
                // A request goes out only when both date labels hold text, which tv_day_free's
                // listener ensures.
                val startTime: String = tv_revenue_time_star.text.toString().trim()
                if (startTime.isNotEmpty()) {
                    val endTime: String = tv_revenue_time_end.text.toString().trim()
                    if (endTime.isNotEmpty()) {
                        dataRefresh()
                    }
                }

            }
        }, beginTime, endTime)
        mDatePicker.setCancelable(false)
        mDatePicker.setCanShowPreciseTime(false) //不显示时分秒
        mDatePicker.setScrollLoop(false) //不允许循环滚动
        mDatePicker.setCanShowAnim(false) //不允许动画效果
    }

    // The shop statistics request sends both ends as dates formatted by getMD with the YYMMDD
    // pattern. The type "2" revenue request instead sends the start-of-day value of the start and
    // the end-of-day value of the end, both from TimeManagerUtil, as strings.
    private fun dataRefresh(){
        if (!(financialType.isNullOrEmpty())){
            if(financialType != "2") {
                val shopStatisticsByTimeHttpBean = ShopStatisticsByTimeHttpBean(
                    TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                    TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                )
                getPresenter().getShopStatisticsByTimeP(this, shopStatisticsByTimeHttpBean)
            }else{
                Log.e("revenue: ", "// "+TimeManagerUtil.getDayStartTimeS(starTimeStr.toLong())+"/// "+TimeManagerUtil.getDayEndTimeS(endTimeStr.toLong()))
                getPresenter().getRevenueP(this,TimeManagerUtil.getDayStartTimeS(starTimeStr.toLong()).toString(),TimeManagerUtil.getDayEndTimeS(endTimeStr.toLong()).toString())
            }
        }else{
            val shopStatisticsByTimeHttpBean = ShopStatisticsByTimeHttpBean(
                TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
            )
            getPresenter().getShopStatisticsByTimeP(this, shopStatisticsByTimeHttpBean)
        }

    }

    // Fills the result views from the shop statistics response. An empty or null today count shows
    // "0", and counts pass through intReturnStr before the unit suffix is appended.
    override fun getShopStatisticsByTimeV(shopStatisticsByTimeBean: ShopStatisticsByTimeBean) {
        if (shopStatisticsByTimeBean.today_order_count.isNullOrEmpty()){
            tv_result_order_num.text = "0"
        }else{
            tv_result_order_num.text = "${shopStatisticsByTimeBean.today_order_count}"
        }
        tv_result_order_amount.text = "${shopStatisticsByTimeBean.today_total_price}"
        tv_order_total_num.text = "${intReturnStr(shopStatisticsByTimeBean.order_num_out)}单"
        tv_order_total_value.text = "${shopStatisticsByTimeBean.order_price_out}元"
        tv_top_income_value.text = "${shopStatisticsByTimeBean.total_shop_finance}元"
        tv_has_cancel_num.text = "${intReturnStr(shopStatisticsByTimeBean.revoke_order)}单"
        tv_reback_value.text = "${shopStatisticsByTimeBean.refund_money}元"
        tv_need_back_value.text = shopStatisticsByTimeBean.wait_refund_money
        tv_result_order_num_2.text = shopStatisticsByTimeBean.valid_order_count
        tv_result_order_value.text = shopStatisticsByTimeBean.valid_price_out
    }

    // The revenue response fills the same views but has no pending-refund or valid-order figures,
    // so those rows and views are hidden first. Nothing in this class makes them visible again.
    override fun getRevenueV(revenueBean: RevenueBean) {
        ll_order_revenue_2.visibility = View.GONE
        ll_order_revenue_3.visibility = View.GONE

        if (revenueBean.validOrderToday.isNullOrEmpty()){
            tv_result_order_num.text = "0"
        }else{
            tv_result_order_num.text = "${revenueBean.validOrderToday}"
        }
        tv_result_order_amount.text = "${revenueBean.validTurnoverToday}"
        tv_order_total_num.text = "${intReturnStr(revenueBean.orderTotal)}单"
        tv_order_total_value.text = "${revenueBean.totalTurnover}元"
        tv_top_income_value.text = "${revenueBean.shopIncome}元"
        tv_has_cancel_num.text = "${revenueBean.refundedOrderTotal}单"
        tv_reback_value.text = "${revenueBean.refundedMoney}元"
        tv_need_back_value.visibility = View.GONE
        tv_result_order_num_2.visibility = View.GONE
        tv_result_order_value.visibility = View.GONE
    }

    // Layout whose synthetic view properties (tv_day_one, ll_revenue_time and the others) this
    // class uses directly.
    override fun initLayoutView(): Int {
        return R.layout.activity_revenue_statistics
    }
}
