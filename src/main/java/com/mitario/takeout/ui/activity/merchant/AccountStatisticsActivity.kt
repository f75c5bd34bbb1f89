/*
 * Shows a merchant's income and expense summary for a chosen day range, using one of two presenter
 * queries depending on the "financial_type" intent extra. initIntentData stores the type before
 * initView runs. initView then wires the help popups, sets both range ends to now, hooks the two
 * date labels to one shared picker and loads the first data. Each picked date is checked against
 * the other bound, stored as an epoch-millisecond string and followed by another dataRefresh call.
 * The presenter replies through accountsCountV or getShopInSpreadDailyCountV, and both fill the
 * same summary views. starTimeStr, endTimeStr and timeType are shared by the click listeners, the
 * picker callback and dataRefresh.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.AccountInfoHttpBean
import com.torsavan.provider.been.http.GetCommentHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AccountsCountBean
import com.mitario.takeout.been.json.ShopInSpreadDailyCountBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

/**
 * 收支统计
 */
class AccountStatisticsActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    /**
     * Built by initDatePicker, which initView calls first; because the field is lateinit, using it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mDatePicker: CustomDatePicker//起止时间选取器
    /**
     * The value "2" switches both the help formula and the query in dataRefresh; any other value,
     * including null, takes the shop daily-count path.
     */
    var financialType: String? = null
    override fun initView() {
        initDatePicker()
        findViewById<ImageView>(R.id.iv_merchant_income_help).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Type "2" explains earnings as paid amount minus the online payment fee borne by
                // the merchant; the other formula also subtracts platform commission and delivery
                // fee and adds platform marketing subsidy.
                if (financialType == "2") {
                    DialogManagerUtils.getInstance()
                        .showTipContentOnePop(
                            this@AccountStatisticsActivity,
                            "商家所得=订单实付金额-商家承担在线支付手续费",
                            {}, "商家预计收入"
                        )
                } else {
                    DialogManagerUtils.getInstance()
                        .showTipContentOnePop(
                            this@AccountStatisticsActivity,
                            "商家所得=订单实付金额-平台抽佣+平台营销活动补贴-商家承担在线支付手续费-配送费",
                            {}, "商家预计收入"
                        )
                }
            }
        })
        // The popup says a cancelled order refunds the full paid amount, and a partial refund is
        // entered by the merchant (no more than what was paid). Either refund comes out of the
        // account balance, not the expected income.
        findViewById<ImageView>(R.id.iv_merchant_accept_some).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                DialogManagerUtils.getInstance()
                    .showTipContentOnePop(
                        this@AccountStatisticsActivity,
                        "订单需要撤销时，退款金额=顾客实付金额，部分退款时，退款金额由商家自行输入退款金额（不得大于实付），其将从商家账户余额中进行扣除，商家预计收入中不会进行扣减",
                        {}, "商家承担部分退款"
                    )
            }
        })
        // Both ends start at the current moment, so the first load covers today only; dataRefresh
        // parses these strings, so they must be set before it runs.
        starTimeStr = System.currentTimeMillis().toString()
        endTimeStr = System.currentTimeMillis().toString()
        findViewById<TextView>(R.id.tv_revenue_time_star).text =
            TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
        findViewById<TextView>(R.id.tv_revenue_time_end).text =
            TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
        findViewById<TextView>(R.id.tv_revenue_time_star).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Tells the shared picker callback which bound the chosen date replaces: 0 for
                // start, 1 for end.
                timeType = 0
                mDatePicker.show(System.currentTimeMillis())
            }
        })
        findViewById<TextView>(R.id.tv_revenue_time_end).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                timeType = 1
                mDatePicker.show(System.currentTimeMillis())
            }
        })
        // The first query, which runs only after the range strings hold valid millisecond values.
        dataRefresh()
    }

    /**
     * Without the extra, financialType stays null and the activity uses the daily-count path.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("financial_type")) {
            financialType = intent.getStringExtra("financial_type")
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_account_statistics
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    /**
     * Reply to getShopInSpreadDailyCountP. String amounts get the "元" suffix appended, and the
     * other fields are shown through toString.
     */
    override fun getShopInSpreadDailyCountV(shopInSpreadDailyCountBean: ShopInSpreadDailyCountBean) {
        findViewById<TextView>(R.id.total_order_price).text =
            shopInSpreadDailyCountBean.total_order_price + "元"
        findViewById<TextView>(R.id.order_price_out).text =
            shopInSpreadDailyCountBean.order_price_out.toString()
        findViewById<TextView>(R.id.total_refund_money).text =
            shopInSpreadDailyCountBean.total_refund_money + "元"
        findViewById<TextView>(R.id.total_shop_finance).text =
            shopInSpreadDailyCountBean.total_shop_finance.toString()
        findViewById<TextView>(R.id.shop_refund_bear_money).text =
            shopInSpreadDailyCountBean.shop_refund_bear_money.toString()
        findViewById<TextView>(R.id.order_pay_online).text =
            shopInSpreadDailyCountBean.order_pay_online + "元"

        // The online payment fee row and its divider appear only when the fee string is non-null
        // and non-empty.
        if (shopInSpreadDailyCountBean.online_pay_fee.isNullOrEmpty()) {
            findViewById<View>(R.id.v_pay_free).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_pay_free).visibility = View.GONE
        } else {
            findViewById<View>(R.id.v_pay_free).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_pay_free).visibility = View.VISIBLE
            findViewById<TextView>(R.id.plat_fee).text =
                shopInSpreadDailyCountBean.online_pay_fee + "元"
        }

        // The comparison is on strings: null, "" or exactly "0" hides the discount row, but "0.00"
        // would still show it.
        if (shopInSpreadDailyCountBean.shop_distribution_discount.isNullOrEmpty()
            || shopInSpreadDailyCountBean.shop_distribution_discount == "0"
        ) {
            findViewById<LinearLayout>(R.id.ll_distribution_discount).visibility = View.GONE
            findViewById<View>(R.id.v_ll_distribution_discount).visibility = View.GONE
            findViewById<TextView>(R.id.shop_distribution_discount).text =
                shopInSpreadDailyCountBean.shop_distribution_discount + "元"
        } else {
            findViewById<LinearLayout>(R.id.ll_distribution_discount).visibility = View.VISIBLE
            findViewById<View>(R.id.v_ll_distribution_discount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.shop_distribution_discount).text =
                shopInSpreadDailyCountBean.shop_distribution_discount + "元"
        }

    }

    private fun initDatePicker() {
        // The picker allows dates from 31,536,000,000 ms (365 × 86,400,000, one 365-day year)
        // before now up to now.
        val beginTime = System.currentTimeMillis() - 31536000000L
        val endTime = System.currentTimeMillis()
        mDatePicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                // A new start must pass startBetweenEndWithIn against the current end with a limit
                // of 31, else a toast says only the last 30 days can be queried. It must also not
                // be after the end, else a toast says the end cannot be earlier than the start. On
                // either failure, return leaves the string and label unchanged and skips the
                // refresh.
                if (timeType == 0) {
                    if (endTimeStr.isNotEmpty()) {
                        if (!TimeManagerUtil.startBetweenEndWithIn(
                                timestamp,
                                endTimeStr.toLong(),
                                31
                            )
                        ) {
                            showToast("仅支持查询近30天内数据")
                            return
                        }
                        // Example: end on the 10th and a picked start on the 12th gives timestamp
                        // > end, so the pick is rejected.
                        if (timestamp > endTimeStr.toLong()) {
                            ToastUtil.Toast_ShortUtil(this@AccountStatisticsActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }
                    starTimeStr = timestamp.toString()
                    findViewById<TextView>(R.id.tv_revenue_time_star).text =
                        DateFormatUtils.long2Str(timestamp, false)
                } else if (timeType == 1) {
                    // Mirrors the start branch: the new end is checked against the stored start
                    // with the same two rules.
                    if (starTimeStr.isNotEmpty()) {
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
                            ToastUtil.Toast_ShortUtil(this@AccountStatisticsActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }
                    endTimeStr = timestamp.toString()
                    findViewById<TextView>(R.id.tv_revenue_time_end).text =
                        DateFormatUtils.long2Str(timestamp, false)
                }
                // The refresh runs only if both labels hold text; initView fills both, so this
                // normally holds once a bound is accepted.
                val startTime = findViewById<TextView>(R.id.tv_revenue_time_star).text.toString()
                    .trim()
                if (startTime.isNotEmpty()) {
                    val endTime =
                        findViewById<TextView>(R.id.tv_revenue_time_end).text.toString()
                            .trim()
                    if (endTime.isNotEmpty()) {
                        dataRefresh()
                    }
                }
            }
        }, beginTime, endTime)
        // These flags are set once here, and every later show call reuses the same configured
        // picker.
        mDatePicker.setCancelable(false)
        mDatePicker.setCanShowPreciseTime(false)
        mDatePicker.setScrollLoop(false)
        mDatePicker.setCanShowAnim(false)
    }

    /**
     * Both bounds are epoch-millisecond strings; while empty, the toLong calls in dataRefresh
     * would throw NumberFormatException.
     */
    var starTimeStr = ""
    var endTimeStr = ""
    /**
     * Stays null until a date label is tapped; the callback only acts on 0 or 1.
     */
    var timeType: Int? = null
    /**
     * Type "2" sends AccountInfoHttpBean built from getDayStartTimeS of the start and
     * getDayEndTimeS of the end. Other types send GetCommentHttpBean with four nulls and both
     * bounds formatted through getMD with the getYYMMDD pattern.
     */
    private fun dataRefresh() {
        if (financialType == "2") {
            getPresenter().accountsCountP(
                this@AccountStatisticsActivity, AccountInfoHttpBean(
                    TimeManagerUtil.getDayStartTimeS(starTimeStr.toLong()).toString(),
                    TimeManagerUtil.getDayEndTimeS(endTimeStr.toLong()).toString()
                )
            )
        } else {
            //查询商家收支统计
            val getCommentHttpBean = GetCommentHttpBean(
                null, null, null, null,
                TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
            )
            // The result comes back asynchronously through getShopInSpreadDailyCountV.
            getPresenter().getShopInSpreadDailyCountP(this@AccountStatisticsActivity, getCommentHttpBean)
        }
    }

    /**
     * Reply to accountsCountP. It reuses the daily-count TextViews but hides the shop refund and
     * real total refund rows, and the refund label here shows refundBearMoney.
     */
    override fun accountsCountV(accountsCountBean: AccountsCountBean) {
        findViewById<View>(R.id.v_shop_refund).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_shop_refund).visibility = View.GONE
        findViewById<View>(R.id.v_real_total_refund).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_real_total_refund).visibility = View.GONE
        findViewById<TextView>(R.id.total_order_price).text = accountsCountBean.totalAmount + "元"
        findViewById<TextView>(R.id.order_price_out).text = accountsCountBean.validMoney.toString()
        findViewById<TextView>(R.id.total_refund_money).text =
            accountsCountBean.refundBearMoney + "元"
        findViewById<TextView>(R.id.total_shop_finance).text =
            accountsCountBean.shopFinance.toString()
        // The same show-or-hide rule as the daily-count path, keyed on shopBearFee instead of
        // online_pay_fee.
        if (accountsCountBean.shopBearFee.isNullOrEmpty()) {
            findViewById<View>(R.id.v_pay_free).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_pay_free).visibility = View.GONE
        } else {
            findViewById<View>(R.id.v_pay_free).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_pay_free).visibility = View.VISIBLE
            findViewById<TextView>(R.id.plat_fee).text = accountsCountBean.shopBearFee + "元"
        }
        findViewById<TextView>(R.id.shop_refund_bear_money).visibility = View.GONE
        // On this path the distribution discount row and its divider are hidden whatever the
        // response holds.
        findViewById<LinearLayout>(R.id.ll_distribution_discount).visibility = View.GONE
        findViewById<View>(R.id.v_ll_distribution_discount).visibility = View.GONE
        findViewById<TextView>(R.id.order_pay_online).text = accountsCountBean.paymentAmount + "元"
    }
}
