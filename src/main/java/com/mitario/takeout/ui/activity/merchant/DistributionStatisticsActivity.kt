/*
 * Shows delivery statistics for a chosen order status and date range, fetched through
 * MerchantPresenter and drawn in sumStatisticV. The status popup, the period tabs and the date
 * picker each write to the shared fields status, starTimeStr and endTimeStr, and then call
 * loadData. The date fields hold epoch milliseconds as strings, and loadData parses them, so they
 * must be numeric before any load. initView has to run initDatePicker before the date labels can
 * be tapped, because mDatePicker is lateinit. initView then sets status "1" and a yesterday-only
 * range, and does the first load.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.been.http.SumStatisticHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.SumStatisticBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.dialog.OrderStatusPop
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

/**
 *配送统计
 */
class DistributionStatisticsActivity:BaseMvpActivity<MerchantView,MerchantPresenter>(), MerchantView {

    override fun createPresenter(): MerchantPresenter = MerchantPresenter()

    /**
     * Built on the first tap of the nav bar's right button and reused after that, so the click
     * listener is attached only once.
     */
    var orderStatusPop: OrderStatusPop?=null
    var timeType: Int? = null //日期时间类型 0开始时间 1结束时间
    private lateinit var mDatePicker: CustomDatePicker //时间
    /**
     * Epoch milliseconds as text; loadData calls toLong on this and on endTimeStr, so a value that
     * isn't numeric would throw there.
     */
    var starTimeStr: String = ""
    var endTimeStr: String = ""
    /**
     * One of "1" to "4", set from the popup; "4" is the only value that lets the start and end
     * labels open the date picker.
     */
    var status = ""


    override fun initView() {
        val ll_week = findViewById<LinearLayout>(R.id.ll_distribution_statics_time)
        ll_week.visibility = View.GONE

        //状态筛选弹框
        val nb_distribution_statics_title = findViewById<NavigationBarView>(R.id.nb_distribution_statics_title)
        // On the first tap this builds the popup and shows it; on later taps it shows the existing
        // popup only when it is not already on screen.
        nb_distribution_statics_title.setINavRightOnClick {
            if (orderStatusPop == null) {
                orderStatusPop = OrderStatusPop(this, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Each option stores its status code and reloads right away with the
                        // current date range, then the popup is dismissed after any click,
                        // including clicks outside the four ids.
                        when (v.id) {
                            R.id.tv_order_status_1 -> {
                                status = "1"

                                loadData()

                            }

                            R.id.tv_order_status_2 -> {
                                status = "2"

                                loadData()

                            }

                            R.id.tv_order_status_3 -> {
                                status = "3"

                                loadData()

                            }

                            R.id.tv_order_status_4 -> {
                                status = "4"
                                loadData()

                            }
                        }
                        orderStatusPop?.dismiss()
                    }

                })
                orderStatusPop?.showAsDropDown(findViewById(R.id.nb_distribution_statics_title))
            } else {
                if (orderStatusPop?.isShowing == false) {
                    orderStatusPop?.showAsDropDown(findViewById(R.id.nb_distribution_statics_title))
                }
            }
        }

        starTimeStr = TimeManagerUtil.stringToLong(TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD()), TimeManagerUtil.getYYMMDD()).toString()
        endTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()

        // 开始时间（仅状态4可选）
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            // Taps are ignored unless status is "4", so the picker cannot change the range under
            // any other filter.
            if (status != "4") {
                return@setOnClickListener
            }
            timeType = 0
            mDatePicker.show(System.currentTimeMillis())
        }

        // 结束时间（仅状态4可选）
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            if (status != "4") {
                return@setOnClickListener
            }
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())

        }
        // The tabs are added before the listener is attached, so the first tab that TabLayout
        // selects by itself does not trigger onTabSelected; the first load comes from the end of
        // initView.
        findViewById<TabLayout>(R.id.tb_distribution_time).addTab(findViewById<TabLayout>(R.id.tb_distribution_time).newTab().setText("昨天"))
        findViewById<TabLayout>(R.id.tb_distribution_time).addTab(findViewById<TabLayout>(R.id.tb_distribution_time).newTab().setText("7天"))
        findViewById<TabLayout>(R.id.tb_distribution_time).addTab(findViewById<TabLayout>(R.id.tb_distribution_time).newTab().setText("30天"))
        findViewById<TabLayout>(R.id.tb_distribution_time).addTab(findViewById<TabLayout>(R.id.tb_distribution_time).newTab().setText("自定义"))

        findViewById<TabLayout>(R.id.tb_distribution_time).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the tab that is already selected does nothing, so it does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {//昨天
                        // 24*60*60*1000 = 86,400,000 fits in an Int. "Yesterday" uses the same
                        // instant for both ends, and loadData reduces each end with the day
                        // pattern.
                        starTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()
                        endTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()

                        findViewById<LinearLayout>(R.id.ll_distribution_statics_time).visibility = View.GONE

                    }

                    1 -> {//7天
                        // 7*24*60*60*1000 = 604,800,000 still fits in an Int. The range runs from
                        // seven days ago to yesterday.
                        starTimeStr = (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000).toString()
                        endTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()

                        findViewById<LinearLayout>(R.id.ll_distribution_statics_time).visibility = View.GONE

                    }

                    2 -> {//30天
                        // 30 days is 2,592,000,000 ms, which is above the Int maximum of
                        // 2,147,483,647, so the L suffix keeps the product in Long and stops it
                        // from overflowing.
                        starTimeStr = (System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L).toString()
                        endTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()

                        findViewById<LinearLayout>(R.id.ll_distribution_statics_time).visibility = View.GONE

                    }

                    3 -> {//自定义
                        // The start is this moment yesterday and the end is now, matching the
                        // labels set in initDatePicker.
                        starTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()
                        endTimeStr = System.currentTimeMillis().toString()

                        findViewById<LinearLayout>(R.id.ll_distribution_statics_time).visibility = View.VISIBLE
                    }
                }
                loadData()

            }

        })
        initDatePicker()

        // The initial state matches the first tab: status "1", both ends yesterday, and the custom
        // date row hidden.
        status = "1"
        starTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()
        endTimeStr = (System.currentTimeMillis() - 24 * 60 * 60 * 1000).toString()
        findViewById<LinearLayout>(R.id.ll_distribution_statics_time).visibility = View.GONE
        loadData()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int = R.layout.activity_distribution_statistics

    /**
     * @Description 初始化时间选择器
     */
    private fun initDatePicker() {

        // 1000.toLong() binds first, so 365*24*60*60 = 31,536,000 is multiplied as a Long, giving
        // 31,536,000,000 ms; the picker allows dates from one year back up to now.
        val beginTime = System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000.toLong()
        val endTime = System.currentTimeMillis()
        val mTvSelectedTime = findViewById<TextView>(R.id.tv_start_time)

        mTvSelectedTime.text = DateFormatUtils.long2Str(System.currentTimeMillis() - 24 * 60 * 60 * 1000.toLong(), false) //初始化时显示昨天

        val mTvSelectedEndTime = findViewById<TextView>(R.id.tv_end_time)

        mTvSelectedEndTime.text = DateFormatUtils.long2Str(System.currentTimeMillis(), false) //初始化时显示当前时间

        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = CustomDatePicker(this, CustomDatePicker.Callback { time ->


            val timeStr = DateFormatUtils.long2Str(time, true)
            // The picked time is formatted with its time part and parsed back with the YYMMDD_HHMM
            // pattern, so the stored value is in the same millisecond form as the tab values.
            val timeLong = TimeManagerUtil.stringToLong(timeStr, TimeManagerUtil.getYYMMDD_HHMM())

            when (timeType) {
                0 -> {
                    // A start later than the current end is rejected with a toast and changes
                    // nothing. The end is only compared when it is non-empty.
                    if (endTimeStr.isNotEmpty()) {
                        if (timeLong > endTimeStr.toLong()) {
                            ToastUtil.Toast_ShortUtil(this, "结束时间不能小于开始时间")
                            return@Callback
                        }
                    }

                    starTimeStr = timeLong.toString()
                    findViewById<TextView>(R.id.tv_start_time).text = DateFormatUtils.long2Str(timeLong, false)
                }

                1 -> {
                    // An end earlier than the current start is rejected the same way. If the two
                    // are equal, the choice is accepted.
                    if (starTimeStr.toLong() > timeLong) {
                        ToastUtil.Toast_ShortUtil(this, "结束时间不能小于开始时间")

                        return@Callback
                    }
                    endTimeStr = timeLong.toString()
                    findViewById<TextView>(R.id.tv_end_time).text = DateFormatUtils.long2Str(timeLong, false)
                }
            }

            // A reload happens only when both labels have non-blank text; initDatePicker fills
            // both labels, so after a valid pick this check passes.
            if (findViewById<TextView>(R.id.tv_start_time).text.toString().trim().isNotEmpty()) {
                if (findViewById<TextView>(R.id.tv_end_time).text.toString().trim().isNotEmpty()) {

                    loadData()

                }
            }

        }, beginTime, endTime)
        mDatePicker.setCancelable(false) // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCanShowPreciseTime(false) // 不显示时和分
        mDatePicker.setScrollLoop(false) // 不允许循环滚动
        mDatePicker.setCanShowAnim(false) // 不允许滚动动画


    }

    /**
     * The dada value from the response goes into both the rider value view and the total value
     * view.
     */
    override fun sumStatisticV(sumStatisticBean: SumStatisticBean) {
        findViewById<TextView>(R.id.tv_dada_value).text = sumStatisticBean.dada

        findViewById<TextView>(R.id.tv_distribution_total_value).text = sumStatisticBean.dada
    }

    /**
     * Each millisecond string is parsed, passed to getMD with the getYYMMDD pattern, and then
     * turned into text. Those two texts and the status make up the request that the presenter
     * sends; the result comes back through sumStatisticV.
     */
    fun loadData(){
        val sumStatisticHttpBean =
            SumStatisticHttpBean(
                TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(), status

            )
        getPresenter().sumStatisticP(this, sumStatisticHttpBean)
    }
}
