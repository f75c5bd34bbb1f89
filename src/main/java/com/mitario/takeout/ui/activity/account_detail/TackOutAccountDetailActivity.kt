/*
 * Shows the money breakdown of one takeout order, or of its refund, in one shared layout.
 * initIntentData fills the fields, and initView reads them to choose which presenter request to
 * send. The presenter answers through getTakeawayOrderInfoByAppV or getTakeawayRefundByAppV, which
 * fill the labels. Each callback lists the goods through refreshGoods, collapsed to three, and
 * sets an expand/collapse listener on the view-all row. The refund path also calls refreshUI,
 * which hides the order-only rows and shows the refund-only rows.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ext.strNoDataShortTerm
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.GoodItemBean
import com.mitario.takeout.been.json.account_book.TakeawayOrderInfoBean
import com.mitario.takeout.been.json.account_book.TakeawayRefundBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.activity.advance.AdvanceChangeDetailActivity
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implements AccountBookView so the presenter built in createPresenter can hand back its beans
 * through the two ...V callbacks.
 */
class TackOutAccountDetailActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(),
    AccountBookView {
    /**
     * Passed to every presenter request; a null value is sent as an empty string.
     */
    var orderId: String? = null

    /**
     * Optional order entry id: when non-empty it selects the three-argument order request, and it
     * is passed as the "id" extra to AdvanceChangeDetailActivity.
     */
    var id: String? = null

    /**
     * True routes initView to the refund request, so the refund callback fills the screen instead
     * of the order callback.
     */
    var isRefund = false

    /**
     * Only the value 3 is tested; it lets finishDistributionMethod override the delivery label.
     */
    var state = 0

    /**
     * Codes "1" to "5" each map to a fixed delivery service name; any other value, including null,
     * shows the merchant self-delivery label.
     */
    var finishDistributionMethod: String? = null

    override fun initView() {
        // In refund mode id is ignored and only orderId is sent.
        if (isRefund) {
            presenter.getTakeawayRefundByAppP(this, orderId ?: "")
        } else {
            // isNullOrEmpty treats a missing extra and an empty string alike, so both fall back to
            // the two-argument request.
            if (id.isNullOrEmpty()) {
                presenter.getTakeawayOrderInfoByAppP(this, orderId ?: "")
            } else {
                presenter.getTakeawayOrderInfoByAppP(this, orderId ?: "", id ?: "")
            }
        }

        // The listener is set for every shop, but under pattern "1" the link is GONE and cannot be
        // tapped.
        findViewById<TextView>(R.id.tv_feel_info).setOnClickListener {
            AnkoInternals.internalStartActivity(this, AdvanceChangeDetailActivity::class.java,
                arrayOf("id" to id))
        }
        // Pattern "1" uses the plain third-party delivery fee label and hides the fee detail link
        // and icon; any other pattern shows them and labels the fee as deducted from the delivery
        // fee account.
        if (ShopStorage.getShopInfo().shop_pattern == "1") {
            findViewById<TextView>(R.id.tv_other).text = "第三方配送费"
            findViewById<TextView>(R.id.tv_feel_info).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_feel_info).visibility = View.GONE

        } else {
            findViewById<ImageView>(R.id.iv_feel_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_feel_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_other).text = "第三方配送费（扣除配送费账户）"
        }


    }

    /**
     * Optional extras are read only when present, so the defaults stay: id null, isRefund false,
     * state 0, finishDistributionMethod null. orderId is read unconditionally and may be null.
     */
    override fun initIntentData(intent: Intent) {
        orderId = intent.getStringExtra("orderId")
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id")
        }
        if (intent.hasExtra("isRefund")) {
            isRefund = intent.getBooleanExtra("isRefund", false)
        }
        if (intent.hasExtra("state")) {
            state = intent.getIntExtra("state", 0)
        }
        if (intent.hasExtra("finishDistributionMethod")) {
            finishDistributionMethod = intent.getStringExtra("finishDistributionMethod")
        }
    }

    override fun createPresenter() = AccountBookPresenter()

    /**
     * The one layout holds both the order rows and the refund rows; refreshUI switches between
     * them.
     */
    override fun initLayoutView() = R.layout.activity_take_out_account_detail

    /**
     * Last order bean received; only the order callback sets it.
     */
    var orderAccountInfo: TakeawayOrderInfoBean? = null

    override fun getTakeawayOrderInfoByAppV(takeawayOrderInfoBean: TakeawayOrderInfoBean) {
        // The text comes from strCheckAdd; any "-" in the value turns it color13BB79, e.g. "-3.50"
        // is recolored while "3.50" keeps the layout color.
        if (takeawayOrderInfoBean.orderFinance.isNotNullOrEmpty()) {
            if (takeawayOrderInfoBean.orderFinance?.length!! > 0) {
                findViewById<TextView>(R.id.tvOrderFinance).text =
                    strCheckAdd(takeawayOrderInfoBean.orderFinance).toString()
            }
            if (takeawayOrderInfoBean.orderFinance?.contains("-") == true) {
                findViewById<TextView>(R.id.tvOrderFinance).setTextColorEX(this,
                    R.color.color13BB79)
            }
        }
        findViewById<TextView>(R.id.tvOrderPrice).text = "¥" + takeawayOrderInfoBean.originalTotal

        // Cleared here because refreshGoods does nothing on an empty list, so without this an
        // order with no goods would keep rows from an earlier reply.
        findViewById<LinearLayout>(R.id.ll_order_content_more).removeAllViews()
        orderAccountInfo = takeawayOrderInfoBean
        refreshGoods(false, takeawayOrderInfoBean.goods ?: arrayListOf())
        findViewById<TextView>(R.id.tvDistribution).text = "¥" + takeawayOrderInfoBean.orderDistribution
        findViewById<TextView>(R.id.tvPackageCost).text = "¥" + takeawayOrderInfoBean.packageCost
        // Each such amount appears twice: once as a deduction with "-¥" and once plain with "¥".
        findViewById<TextView>(R.id.tvMarketingActivity).text =
            "-¥" + takeawayOrderInfoBean.marketingActivity
        findViewById<TextView>(R.id.tvMarketingActivity2).text =
            "¥" + takeawayOrderInfoBean.marketingActivity
        // tvServiceRate shows the bean's distribution field as a deduction.
        findViewById<TextView>(R.id.tvServiceRate).text = "-¥" + takeawayOrderInfoBean.distribution
        findViewById<TextView>(R.id.tvSpreadCommission).text =
            "-¥" + takeawayOrderInfoBean.spreadCommission
        findViewById<TextView>(R.id.tvSpreadCommission2).text =
            "¥" + takeawayOrderInfoBean.spreadCommission

        //余额支付
        findViewById<TextView>(R.id.tvmoney_title).text =
            "-¥" + takeawayOrderInfoBean.memberPayPrice
        findViewById<TextView>(R.id.tv_money_pay).text = "¥" + takeawayOrderInfoBean.memberPayPrice

        //商家接单费
        findViewById<TextView>(R.id.tvServiceCost).text = "-¥" + takeawayOrderInfoBean.serviceCost
        findViewById<TextView>(R.id.tvServiceCost2).text = "¥" + takeawayOrderInfoBean.serviceCost

        // The service name is followed by fixed formula text whose 0.23% rate is written into the
        // string, not taken from the bean.
        findViewById<TextView>(R.id.tvServiceName).text =
            takeawayOrderInfoBean.serviceName + "（订单总价-营销活动）x0.23%"
        // orderNumber goes to tvDailyNumber, and dailyNumber, prefixed with "#", goes to
        // tvOrderNumber; the refund callback maps them the same way.
        findViewById<TextView>(R.id.tvDailyNumber).text = takeawayOrderInfoBean.orderNumber
        findViewById<TextView>(R.id.tvOrderNumber).text = "#${takeawayOrderInfoBean.dailyNumber}"

        // payType "1" shows orderPrice, "2" wxPayPrice, "3" memberPayPrice, and "4" only the pay
        // type name; any other code leaves both views as they were.
        when (takeawayOrderInfoBean.payType) {
            "1" -> {
                findViewById<TextView>(R.id.tvPayMethod).text = "线下付款"
                findViewById<TextView>(R.id.tvPayMethod_way).text =
                    "${takeawayOrderInfoBean.payTypeName}￥${takeawayOrderInfoBean.orderPrice}"
            }
            "2" -> {
                findViewById<TextView>(R.id.tvPayMethod).text = "微信支付"
                findViewById<TextView>(R.id.tvPayMethod_way).text =
                    "${takeawayOrderInfoBean.payTypeName}￥${takeawayOrderInfoBean.wxPayPrice}"
            }
            "3" -> {
                findViewById<TextView>(R.id.tvPayMethod).text = "钱包支付"
                findViewById<TextView>(R.id.tvPayMethod_way).text =
                    "${takeawayOrderInfoBean.payTypeName}￥${takeawayOrderInfoBean.memberPayPrice}"
            }
            "4" -> {
                findViewById<TextView>(R.id.tvPayMethod).text = "组合支付"
                findViewById<TextView>(R.id.tvPayMethod_way).text = takeawayOrderInfoBean.payTypeName
            }
        }

        findViewById<TextView>(R.id.tvPayTime).text = takeawayOrderInfoBean.payTime
        findViewById<TextView>(R.id.tvFinishTime).text =
            strNoDataShortTerm(takeawayOrderInfoBean.finishTime)


        // Type "1" (third-party) shows the platform name and the service-rate row, and its tip
        // formula includes third-party delivery; type "2" hides that row. Both insert subtotalRate
        // into the commission text, and any other value leaves all four views unchanged.
        when (takeawayOrderInfoBean.distributionType) {
            "1" -> {
                findViewById<TextView>(R.id.tvDistributionType).text =
                    takeawayOrderInfoBean.distributionPlatform.toString()
                findViewById<LinearLayout>(R.id.llServiceRate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOrderFinanceTips).text =
                    "订单总价-营销活动-第三方配送-平台抽佣-支付手续费-钱包支付=实际收益"
                findViewById<TextView>(R.id.tvDistributionPlatform).text =
                    "配送费用（${takeawayOrderInfoBean.distributionPlatform}）"
                findViewById<TextView>(R.id.tvSpreadCommissionIntroduce).text =
                    "平台抽佣(订单总价-营销活动-配送费-支付手续费）x${takeawayOrderInfoBean.subtotalRate}%"
            }
            "2" -> {
                findViewById<TextView>(R.id.tvDistributionType).text = "商家自配送"
                findViewById<LinearLayout>(R.id.llServiceRate).visibility = View.GONE
                findViewById<TextView>(R.id.tvOrderFinanceTips).text =
                    "订单总价-营销活动-平台抽佣-支付手续费-钱包支付=实际收益"
                findViewById<TextView>(R.id.tvDistributionPlatform).text =
                    "配送费用（商家自配送）"
                findViewById<TextView>(R.id.tvSpreadCommissionIntroduce).text =
                    "平台抽佣(订单总价-营销活动-配送费-支付手续费）x${takeawayOrderInfoBean.subtotalRate}%"
            }

        }
        // Runs after the distributionType block, so for state 3 this label replaces the one set
        // there; no other view changes.
        if (state == 3) {
            when (finishDistributionMethod) {
                "1" -> findViewById<TextView>(R.id.tvDistributionType).text = "达达配送"
                "2" -> findViewById<TextView>(R.id.tvDistributionType).text = "美团配送"
                "3" -> findViewById<TextView>(R.id.tvDistributionType).text = "蜂鸟配送"
                "4" -> findViewById<TextView>(R.id.tvDistributionType).text = "松鼠配送"
                "5" -> findViewById<TextView>(R.id.tvDistributionType).text = " 顺丰同城"
                else -> findViewById<TextView>(R.id.tvDistributionType).text = "商家自配送"
            }
        }
        // The toggle's state lives in the label text: tapping while it reads the expand label
        // switches it to the collapse label and lists every good, and the next tap reverses it.
        // The closure captures this bean, so a later reply's listener replaces it.
        findViewById<LinearLayout>(R.id.llViewAll).setOnClickListener {
            val titleStr = findViewById<TextView>(R.id.tvViewAll).text.toString()
            if (titleStr.trim() == "查看全部商品") {
                findViewById<TextView>(R.id.tvViewAll).setText("收起")
                findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(this.resources.getDrawable(
                    R.drawable.icon_notice_close_2))
                refreshGoods(true, takeawayOrderInfoBean.goods ?: arrayListOf())
            } else {
                findViewById<TextView>(R.id.tvViewAll).setText("查看全部商品")
                findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(this.resources.getDrawable(
                    R.drawable.icon_choice_product_open))
                refreshGoods(false, takeawayOrderInfoBean.goods ?: arrayListOf())
            }
        }
    }

    /**
     * Shows the first three goods, or all of them when [displayAll] is set.
     */
    @SuppressLint("SetTextI18n")
    fun refreshGoods(displayAll: Boolean = false, goods: List<GoodItemBean>) {
        // On an empty list neither the container nor the view-all row is touched, so earlier rows
        // and the row's visibility stay as they were.
        if (goods.size > 0) {
            // Cleared first so that toggling between three and all does not append duplicate rows.
            findViewById<LinearLayout>(R.id.ll_order_content_more).removeAllViews()
            // Every good is inflated even when collapsed, but only indexes 0 to 2 are added; e.g.
            // 5 goods collapsed gives 5 inflations and 3 rows.
            goods.forEachIndexed { index, it ->
                val itemView =
                    LinearLayout.inflate(this, R.layout.item_account_detail_good, null)
                itemView.findViewById<TextView>(R.id.item_account_detail_good_name).also { tv ->
                    if (!it.goodsSpec.isNullOrEmpty()) {
                        tv.text = it.goodsName + "(${it.goodsSpec})"
                    } else {
                        tv.text = it.goodsName.toString()
                    }
                }
                itemView.findViewById<TextView>(R.id.item_account_detail_good_number).text =
                    "x${it.goodsNumber}"
                itemView.findViewById<TextView>(R.id.item_account_detail_good_price).text =
                    "¥${it.originalPrice}"

                if (displayAll) {
                    findViewById<LinearLayout>(R.id.ll_order_content_more).addView(itemView)
                } else {
                    if (index < 3) {
                        findViewById<LinearLayout>(R.id.ll_order_content_more).addView(itemView)
                    }
                }
            }

            // Exactly three goods hide the row because they all fit when collapsed; four or more
            // show it.
            if (goods.size > 3) {
                findViewById<LinearLayout>(R.id.llViewAll).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llViewAll).visibility = View.GONE
            }
        }
    }

    /**
     * Renames the fee heading, tip and total label for a refund, fills the refund amounts into the
     * shared views, then lists goods and switches rows with refreshUI.
     */
    override fun getTakeawayRefundByAppV(takeawayRefundBean: TakeawayRefundBean) {
        findViewById<TextView>(R.id.tvFeeType).text = "退款金额"
        findViewById<TextView>(R.id.tvOrderFinanceTips).text = "退款资金将从您的待结算账户中扣除"
        findViewById<TextView>(R.id.tvTotalPrice).text = "用户实付金额"

        findViewById<TextView>(R.id.tvDistribution).text =
            "¥" + takeawayRefundBean.orderDistribution
        findViewById<TextView>(R.id.tvPackageCost).text = "¥" + takeawayRefundBean.packageCost
        // Uses the tvMarketingActivityValue row that refreshUI makes visible, not the order path's
        // tvMarketingActivity.
        findViewById<TextView>(R.id.tvMarketingActivityValue).text =
            "-¥" + takeawayRefundBean.marketingActivity
        findViewById<TextView>(R.id.tv_pay_money).text = "-¥" + takeawayRefundBean.memberPayPrice
        findViewById<TextView>(R.id.tv_wx_pay).text = "-¥" + takeawayRefundBean.wxPayPrice

        findViewById<TextView>(R.id.tvOrderFinance).text =
            strCheckAdd(takeawayRefundBean.refundMoney).toString()
        // Same coloring rule as the order path: any "-" in refundMoney recolors the amount.
        if (takeawayRefundBean.refundMoney?.contains("-") == true) {
            findViewById<TextView>(R.id.tvOrderFinance).setTextColorEX(this,
                R.color.color13BB79)
        }
        findViewById<TextView>(R.id.tvOrderPrice).text = "¥" + takeawayRefundBean.payAmount
        findViewById<TextView>(R.id.tvDailyNumber).text = takeawayRefundBean.orderNumber
        findViewById<TextView>(R.id.tvOrderNumber).text = "#${takeawayRefundBean.dailyNumber}"

        findViewById<TextView>(R.id.tvRefundMethod).text = takeawayRefundBean.refundMethod
        findViewById<TextView>(R.id.tvRefundTime).text = takeawayRefundBean.refundTime

        // Unlike the order path, the container is not cleared first, so an empty goods list leaves
        // it as it was.
        refreshGoods(false, takeawayRefundBean.goods ?: arrayListOf())

        refreshUI()
        // Same toggle as in the order callback, but it relists the refund bean's goods.
        findViewById<LinearLayout>(R.id.llViewAll).setOnClickListener {
            val titleStr = findViewById<TextView>(R.id.tvViewAll).text.toString()
            if (titleStr.trim() == "查看全部商品") {
                findViewById<TextView>(R.id.tvViewAll).setText("收起")
                findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(this.resources.getDrawable(
                    R.drawable.icon_notice_close_2))
                refreshGoods(true, takeawayRefundBean.goods ?: arrayListOf())

            } else {
                findViewById<TextView>(R.id.tvViewAll).setText("查看全部商品")
                findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(this.resources.getDrawable(
                    R.drawable.icon_choice_product_open))
                refreshGoods(false, takeawayRefundBean.goods ?: arrayListOf())
            }
        }
    }


    /**
     * Called only from getTakeawayRefundByAppV in this class; it hides the order-only rows
     * (marketing, service rate, commission, service cost, balance, takeout rows 1 to 4) and shows
     * the refund rows.
     */
    fun refreshUI() {
        findViewById<LinearLayout>(R.id.llMarketingActivity).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llServiceRate).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llSpreadCommission).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llServiceCost).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llmoney).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llTakeOut1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llTakeOutWay1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llTakeOut2).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llTakeOut3).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llTakeOut4).visibility = View.GONE

        findViewById<LinearLayout>(R.id.llMarketingActivityValue).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_pay_money).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_wx_pay).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llTakeOut5).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llTakeOut6).visibility = View.VISIBLE
    }
}
