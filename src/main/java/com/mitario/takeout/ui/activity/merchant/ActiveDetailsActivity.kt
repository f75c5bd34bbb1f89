/*
 * Shows one merchant marketing activity, either a discount-rule activity or a gift activity
 * depending on the isGift intent flag, with its result figures for a chosen date range and its
 * rule details. initIntentData reads the id and flag, initView wires the tabs, quick-range buttons
 * and date pickers, and then loadData asks ActivePresenter for data. The presenter answers through
 * the ActiveView callbacks, which fill the views. The query range lives in starTimeStr and
 * endTimeStr as epoch-millisecond strings, and every range change goes back through loadData.
 * Delete and one-key delay requests also go through the presenter, and their success callbacks
 * close the screen.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.intReturnStr
import client.xiudian_overseas.base.ext.ms2s
import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.ActivityDeleteHttpBean
import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.ActivityRuleHttpBean
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ActivityResultBean
import com.mitario.takeout.been.json.ActivityRuleBean
import com.mitario.takeout.been.json.GiftInfoBean
import com.mitario.takeout.been.json.GiftStatisticBean
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import kotlinx.android.synthetic.main.activity_active_details.*

import java.math.BigDecimal

/**营销活动
 * 活动详情
 */
class ActiveDetailsActivity : BaseMvpActivity<ActiveView, ActivePresenter>(), ActiveView {

    /**
     * Picker for the start or end of the query range, built once in initDatePicker. Its callback
     * reads timeType to know which end is being set.
     */
    private lateinit var mDatePicker: CustomDatePicker

    /**
     * Date-and-time picker for the delay, created by initTimerPicker only after a rule arrives.
     * Callers therefore check isInitialized before using it.
     */
    private lateinit var mTimerPicker: CustomDatePicker
    /**
     * Holds the last rule received. Its activityId is the id sent in the delay request.
     */
    var activityRuleBean:ActivityRuleBean?=null
    /**
     * Id from the intent, which may be null. In that case the gift requests send an empty string
     * instead.
     */
    var activityId: String?=null
    //时间类型
    var timeType: Int? = null

    /**
     * Range start as epoch milliseconds in string form. loadData and the picker checks parse it
     * with toLong, so it must always hold a number.
     */
    var starTimeStr = ""
    var endTimeStr = ""

    //只是礼品活动
    var isGift = false

    /**
     * Called with the launching intent. When the extra is absent, isGift defaults to false, which
     * selects the discount-rule mode.
     */
    override fun initIntentData(intent: Intent) {
        activityId = intent.getStringExtra("activityId")
        isGift = intent.getBooleanExtra("isGift", false)
    }

    override fun createPresenter() = ActivePresenter()

    override fun initLayoutView() = R.layout.activity_active_details


    /**
     * Order matters here. The date picker is built before any listener can open it, and both range
     * strings are set to now before the final loadData, which would otherwise parse empty strings.
     */
    override fun initView() {
        // Deletes a rule activity after the user confirms in a dialog. activityDeleteV closes the
        // screen on success, and the cancel lambda does nothing.
        tv_delete_activity.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentPop(this, "确定删除活动？", {
                val bean = ActivityDeleteHttpBean(activityId)
                presenter.activityDeleteP(this, bean)

            }, {

            }, null, "确认", null)
        }
        // Runs the same confirm flow for a gift activity, sending GiftDeleteHttpBean; deleteGiftV
        // then closes the screen.
        btCommon.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentPop(this, "确定删除活动？", {
                val bean = GiftDeleteHttpBean(activityId)
                presenter.deleteGiftP(this, bean)
            }, {

            }, null, "确认", null)
        }
        // Opens the delay picker at the current time. Until the first rule response the picker
        // does not exist, so the tap does nothing.
        tv_one_key_delay.setOnClickListener {
            if (::mTimerPicker.isInitialized) mTimerPicker.show(System.currentTimeMillis())
        }
        initDatePicker()
        tb_active_info.addTab(tb_active_info.newTab().setText("活动效果"))
        tb_active_info.addTab(tb_active_info.newTab().setText("活动规则"))
        // The default range is today to today.
        starTimeStr = System.currentTimeMillis().toString()
        endTimeStr = System.currentTimeMillis().toString()
        tv_start_time.text =
            TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
        tv_end_time.text =
            TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
        // Tab 0 shows the result block and any other position shows the rule block.
        tb_active_info.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        ll_active_result.visibility = View.VISIBLE
                        ll_active_rule.visibility = View.GONE
                    }
                    else -> {
                        ll_active_result.visibility = View.GONE
                        ll_active_rule.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Shows an info popup with a single button whose lambda does nothing.
        iv_active_income.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(this, "满足活动条件的订单有效营业额", {

            }, null, "知道了", null)
        }
        // Every quick range ends now. This one covers today only.
        tv_time_1.setOnClickListener {
            starTimeStr = System.currentTimeMillis().toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_time_1.id)
        }
        tv_time_2.setOnClickListener {
            // 3600*1000*24*7 = 604,800,000 ms is one week and still fits in Int, so Int arithmetic
            // is enough before subtracting from the Long.
            starTimeStr = (System.currentTimeMillis() - 3600 * 1000 * 24 * 7).toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_time_2.id)
        }
        tv_time_3.setOnClickListener {
            // Thirty days is 2,592,000,000 ms, which is above the Int maximum of 2,147,483,647.
            // The L suffix keeps the multiplication in Long.
            starTimeStr = (System.currentTimeMillis() - 3600 * 1000 * 24 * 30L).toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_time_3.id)
        }
        // Custom range: resets both ends and both labels to today, and choiceTime shows
        // ll_self_time, where the user then picks dates.
        tv_time_4.setOnClickListener {
            starTimeStr = (System.currentTimeMillis()).toString()
            endTimeStr = (System.currentTimeMillis()).toString()
            tv_start_time.text = TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD())
            tv_end_time.text = TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD())
            choiceTime(tv_time_4.id)
        }
        // timeType tells the shared picker callback which end of the range to set.
        tv_start_time.setOnClickListener {
            timeType = 0
            mDatePicker.show(System.currentTimeMillis())
        }
        tv_end_time.setOnClickListener {
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())
        }
        // Gift mode shows only the gift delete area; rule mode shows the bottom bar instead.
        if (isGift) {
            ll_gift_delete.visibility = View.VISIBLE
            ll_activity_details_bottom.visibility = View.GONE
        } else {
            ll_gift_delete.visibility = View.GONE
            ll_activity_details_bottom.visibility = View.VISIBLE
        }
        // First load, using the default range of today.
        loadData()
    }

    /**
     * Resets all four quick buttons to the grey style, highlights the one whose id matches index,
     * and shows ll_self_time only for tv_time_4. It then reloads using the range the caller has
     * already stored.
     */
    private fun choiceTime(index: Int) {
        tv_time_1.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        tv_time_2.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        tv_time_3.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        tv_time_4.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        when (index) {
            R.id.tv_time_1 -> {
                tv_time_1.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_self_time.visibility = View.GONE
            }
            R.id.tv_time_2 -> {
                tv_time_2.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_self_time.visibility = View.GONE
            }
            R.id.tv_time_3 -> {
                tv_time_3.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_self_time.visibility = View.GONE
            }
            R.id.tv_time_4 -> {
                tv_time_4.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_self_time.visibility = View.VISIBLE
            }
        }
        loadData()
    }

    private fun initDatePicker() {
        // The selectable dates run from this fixed day up to now, so a future date cannot be
        // picked.
        val beginTime = DateFormatUtils.str2Long("2009-05-01", false);
        val endTime = System.currentTimeMillis();
        mDatePicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(time: Long) {
                when (timeType) {
                    0 -> {
                        // A new start is rejected when startBetweenEndWithIn(time, end, 31)
                        // returns false or when it falls after the stored end. A rejected pick
                        // returns without changing the range, the label or the data.
                        if (!endTimeStr.isNullOrEmpty()) {
                            if (!TimeManagerUtil.startBetweenEndWithIn(
                                    time,
                                    endTimeStr.toLong(),
                                    31L
                                )
                            ) {
                                showToast("仅支持查询近30天内数据")
                                return
                            }
                            // For example, with the end on the 10th, picking the 12th as the start
                            // stops here and keeps the old start.
                            if (time > endTimeStr.toLong()) {
                                ToastUtil.Toast_ShortUtil(
                                    this@ActiveDetailsActivity,
                                    "结束时间不能小于开始时间"
                                )
                                return
                            }
                        }
                        // Only a pick that passes both checks gets here. The raw picked time is
                        // stored, and loadData later widens it to the start of its day.
                        starTimeStr = time.toString()
                        tv_start_time.text = DateFormatUtils.long2Str(time, false);

                        //开始查询数据
                        loadData()
                    }
                    // Mirrors the start case: the new end is checked against the stored start with
                    // the same two tests.
                    1 -> {
                        if (!starTimeStr.isNullOrEmpty()) {
                            if (!TimeManagerUtil.startBetweenEndWithIn(
                                    starTimeStr.toLong(),
                                    time,
                                    31L
                                )
                            ) {
                                showToast("仅支持查询近30天内数据")
                                return
                            }

                            if (starTimeStr.toLong() > time) {
                                ToastUtil.Toast_ShortUtil(
                                    this@ActiveDetailsActivity,
                                    "结束时间不能小于开始时间"
                                )
                                return
                            }
                        }
                        endTimeStr = time.toString()
                        tv_end_time.text = DateFormatUtils.long2Str(time, false);
                        loadData()
                    }
                }
            }
        }, beginTime, endTime);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false)
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false)
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false)
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false)
    }

    /**
     * The range is now plus or minus 1000*60*60*24*365L = 31,536,000,000 ms, passed as strings.
     * The callback sends only the id and the new end time, converted with ms2s, and
     * activityUpdateV reports success.
     */
    private fun initTimerPicker() {
        //设置时间选择范围
        val beginTime1 =
            DateFormatUtils.long2Str(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 365L, true)
        val endTime1 =
            DateFormatUtils.long2Str(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 365L, true)

        // Each call replaces the previous picker instance.
        mTimerPicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(time: Long) {
                val bean = ActivityAddHttpBean(
                    id = activityRuleBean?.activityId,
                    endTime = time.ms2s().toString()
                )
                presenter.activityUpdateP(this@ActiveDetailsActivity, bean)
            }
        }, beginTime1, endTime1);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * After a successful delay, shows a toast and closes the screen.
     */
    override fun activityUpdateV() {
        ToastUtil.Toast_ShortUtil(this, "延期成功")
        finish()
    }

    /**
     * Fills the rule-mode result figures. orderNum passes through intReturnStr, and the two
     * amounts are shown as received.
     */
    override fun activityResultV(activityResultBean: ActivityResultBean) {
        tv_result_order_num.text = activityResultBean.orderNum.intReturnStr()
        tv_result_order_amount.text = activityResultBean.orderAmount
        tv_result_order_price.text = activityResultBean.orderAverageAmount
    }

    override fun activityRuleV(rule: ActivityRuleBean) {
        // The query range in endTimeStr stays as the user chose it when the rule reloads.
        // mTimerPicker is created only here, after a rule arrives, and again on every rule
        // response. tv_one_key_delay relies on this having run at least once.
        initTimerPicker()
        // Builds the rule text: type "1" gives "满{num}件{amount}折" and any other type gives
        // "满{num}件减{amount}", joined by " ,". Example: (type 1, num 2, amount 8) then (type 2, num
        // 3, amount 5) gives "满2件8折 ,满3件减5". A null rule list leaves the text empty.
        var detail = ""
        activityRuleBean = rule
        rule.ruleObject?.rule?.forEach {
            if (detail.isEmpty()) {
                if (it.type == "1") {
                    detail = "满" + it.num + "件" + it.amount + "折"
                } else
                    detail = "满" + it.num + "件减" + it.amount
            } else {
                if (it.type == "1") {
                    detail += " ," + "满" + it.num + "件" + it.amount + "折"
                } else
                    detail += " ," + "满" + it.num + "件减" + it.amount
            }


        }
        tv_activity_content_detail.text = detail
        // Start and end pass through s2ms before formatting. A null time reaches getMD as null.
        tv_display_start_time.text =
            TimeManagerUtil.getMD(rule.startTime?.toLong()?.s2ms(), TimeManagerUtil.getYYMMDD_HHMM())
                .toString() + " - " +
                    TimeManagerUtil.getMD(rule.endTime?.toLong()?.s2ms(), TimeManagerUtil.getYYMMDD_HHMM())
                        .toString()
        tv_display_create_time.text =
            TimeManagerUtil.getMD(rule.createTime?.toLong()?.s2ms(), TimeManagerUtil.getYYMMDD_HHMM())
        // In rule mode the title names the goods, and the stock line used by gift mode is hidden.
        tv_detail_title.text="活动商品"
        tv_kc.visibility = View.GONE
        // Clears earlier rows so that a reload does not add the products twice.
        rv_activity_details_product.removeAllViews()
        rule.activityGoods?.forEach {
            val itemView = LinearLayout.inflate(this, R.layout.item_active_product, null)
            val product_head_img = itemView.findViewById<ImageView>(R.id.product_head_img)
            val product_name = itemView.findViewById<TextView>(R.id.product_name)
            val product_pride = itemView.findViewById<TextView>(R.id.product_pride)
            val cb_product_choice = itemView.findViewById<CheckBox>(R.id.cb_product_choice)
            val product_pride_revise = itemView.findViewById<TextView>(R.id.product_pride_revise)
            PictureUtil.loadImg(product_head_img, it.goodsPath, this)
            product_name.text = it.goodsName
            // Divides the price by 100 exactly: "1250" becomes ¥12.5, and a null price becomes ¥0.
            // Division by 100 always terminates, so divide without a rounding mode does not throw.
            product_pride.text = "¥${BigDecimal(it.price?.toDouble() ?: 0.0).divide(
                BigDecimal(
                    100.0
                )
            )}"
            // Rows here are display-only, so the checkbox and the revised price are hidden.
            cb_product_choice.visibility = View.GONE
            product_pride_revise.visibility = View.GONE
            rv_activity_details_product.addView(itemView)
        }
        tv_active_name.text = activityRuleBean?.activityName
        tv_active_time.text =
            TimeManagerUtil.getMD(
                activityRuleBean?.startTime?.toLong()?.s2ms(),
                TimeManagerUtil.getYYMMDD_HHMM()
            )
                .toString() + "--" +
                    TimeManagerUtil.getMD(
                        activityRuleBean?.endTime?.toLong()?.s2ms(),
                        TimeManagerUtil.getYYMMDD_HHMM()
                    )

    }


    /**
     * Rule mode requests both the rule and the results, sending the day start of starTimeStr and
     * the day end of endTimeStr. Gift mode sends getMD date strings for statistics, plus an info
     * request. Because the rule is requested again on each load, each range change in rule mode
     * also rebuilds mTimerPicker.
     */
    fun loadData() {
        if (!isGift) {
            presenter.activityRuleP(this, ActivityRuleHttpBean(activityId))
            presenter.activityResultP(
                this, ActivityResultHttpBean(
                    activityId,
                    TimeManagerUtil.getDayStartTimeS(starTimeStr.toLong()).toString(),
                    TimeManagerUtil.getDayEndTimeS(endTimeStr.toLong()).toString()
                )
            )
        } else {
            presenter.getGiftStatisticsP(
                this,
                activityId ?: "",
                TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD())
                    .toString(),
                TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD())
                    .toString(),
            )
            presenter.getGiftInfoP(this, activityId ?: "")
        }

    }

    /**
     * Gift mode fills the same three result labels from the statistics strings.
     */
    override fun getGiftStatisticsV(giftStatisticBean: GiftStatisticBean) {
        tv_result_order_num.text = giftStatisticBean.total_count
        tv_result_order_amount.text = giftStatisticBean.total_money
        tv_result_order_price.text = giftStatisticBean.total_avg
    }

    /**
     * Gift info replaces the rule text with "订单满{condition}赠【{gift}】" and swaps the product list
     * for the stock line.
     */
    override fun getGiftInfoV(giftInfoBean: GiftInfoBean) {
        tv_activity_content_detail.text =
            "订单满${giftInfoBean.condition}赠【${giftInfoBean.gift}】"
        tv_display_start_time.text =
            TimeManagerUtil.getMD(
                giftInfoBean.start_time?.toLong()?.s2ms(),
                TimeManagerUtil.getYYMMDD_HHMM()
            )
                .toString() + " - " +
                    TimeManagerUtil.getMD(
                        giftInfoBean.end_time?.toLong()?.s2ms(),
                        TimeManagerUtil.getYYMMDD_HHMM()
                    )
        tv_display_create_time.text =
            TimeManagerUtil.getMD(
                giftInfoBean.create_time?.toLong()?.s2ms(),
                TimeManagerUtil.getYYMMDD_HHMM()
            )
        rv_activity_details_product.visibility = View.GONE
        tv_kc.visibility = View.VISIBLE
        tv_detail_title.text = "库存限制"
        // When is_limit_stock is "1" the stock is shown as unlimited; any other value, including
        // null, shows today's remaining stock.
        if (giftInfoBean.is_limit_stock == "1") {
            tv_kc.text = "不限库存"
        } else {
            tv_kc.text = "当日库存：" + giftInfoBean.today_surplus_stock
        }
        tv_active_name.text = giftInfoBean.gift
        tv_active_time.text =
            TimeManagerUtil.getMD(
                giftInfoBean.start_time?.toLong()?.s2ms(),
                TimeManagerUtil.getYYMMDD_HHMM()
            )
                .toString() + "--" +
                    TimeManagerUtil.getMD(
                        giftInfoBean.end_time?.toLong()?.s2ms(),
                        TimeManagerUtil.getYYMMDD_HHMM()
                    )
    }

    /**
     * Closes the screen once the delete succeeds.
     */
    override fun activityDeleteV() {
        finish()
    }

    override fun deleteGiftV() {
        finish()
    }

}
