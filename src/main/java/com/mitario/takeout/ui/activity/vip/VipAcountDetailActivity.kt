/*
 * Shows the detail of one member-account transaction. initIntentData reads a ManSaleInfo parcel
 * and copies its operateType into type. initView uses type to pick the header label, icon and
 * which layout blocks are visible, and onResume fills the shared transaction fields through
 * loadData5. For types 3 and 4, onResume also asks the presenter for order detail, which comes
 * back through memberOrderDetailV or memberOrderOutDetailV; these fill the price and payment
 * fields and redraw the goods list. The goods list keeps its expanded or collapsed state only in
 * the tvViewAll label text, which both the click listener and the callbacks read.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.TestBean
import com.mitario.takeout.been.json.ManSaleInfo
import com.mitario.takeout.been.json.VipAcountDetailBean
import com.mitario.takeout.been.json.VipAcountOutDetailBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterVipAcountFood

/**
 * Implements VipListView itself, so the presenter built in createPresenter reports results
 * straight back to this activity's memberOrderDetailV and memberOrderOutDetailV.
 */
class VipAcountDetailActivity : BaseMvpActivity<VipListView, VipListPresenter>(), VipListView {
    var mList: MutableList<TestBean>? = null
    var memberId: String? = null
    /**
     * Copied from manSaleInfo.operateType in initIntentData. It decides both the layout in
     * initView and whether onResume sends a request. While it is still null, both methods take
     * their else branch.
     */
    var type: Int? = null
    var mAdapter: AdapterVipAcountFood? = null
    /**
     * Last response delivered to memberOrderDetailV; refreshGoods reads its goodsItems, so that
     * method does nothing until a response has arrived.
     */
    var info: VipAcountDetailBean? = null
    /**
     * Last response delivered to memberOrderOutDetailV; refreshGoodsss reads its orderItem list,
     * so that method does nothing until a response has arrived.
     */
    var infoOut: VipAcountOutDetailBean? = null
    /**
     * Sent as the orderNumber request parameter for types 3 and 4. Because it is built with
     * toString(), a null orderNumber in the parcel becomes the text null.
     */
    var orderNumber: String =""
    /**
     * Shown as the order number in loadData5; it is also built with toString(), so it follows the
     * same null-to-text rule.
     */
    var id: String=""
    /**
     * The default instance is replaced in initIntentData and is the only source for every field
     * loadData5 writes.
     */
    var manSaleInfo: ManSaleInfo = ManSaleInfo()
    /**
     * Sets the static look for each operation type. Types 1, 2 and 5 and the else branch hide
     * every order block and differ only in label and icon. Type 3 shows ll_h1–ll_h3, tv_s1, ll_o2
     * and the pay-fee row. Type 4 shows ll_h1–ll_h5, tv_s2, tv_s3, ll_o1, ll_o3, ll_o4 and the
     * marketing row. The tv_s and ll_o views are touched only for types 3 and 4, so other types
     * leave them at their layout defaults.
     */
    override fun initView() {

        for (i in 0..10) {
            mList?.add(TestBean())
        }
        mAdapter = AdapterVipAcountFood(this@VipAcountDetailActivity, mList)

        // The else branch covers a null type and any value outside 1–5, and draws them exactly
        // like type 1.
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.account_detail_tv).setText("后台扣款")
                findViewById<ImageView>(R.id.account_detail_icon).setImageDrawable(getDrawable(R.drawable.deduction_icon5))
                findViewById<LinearLayout>(R.id.ll_h1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h2).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h3).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llPayFee).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llMarketingActivity).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h4).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h5).setVisibility(View.GONE)
            }
            2 -> {
                findViewById<TextView>(R.id.account_detail_tv).setText("红包收入")
                findViewById<ImageView>(R.id.account_detail_icon).setImageDrawable(getDrawable(R.drawable.deduction_icon3))
                findViewById<LinearLayout>(R.id.ll_h1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h2).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h3).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llPayFee).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llMarketingActivity).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h4).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h5).setVisibility(View.GONE)
            }
            3 -> {
                findViewById<TextView>(R.id.account_detail_tv).setText("组合支付")
                findViewById<ImageView>(R.id.account_detail_icon).setImageDrawable(getDrawable(R.drawable.deduction_icon2))
                findViewById<LinearLayout>(R.id.ll_h1).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_h2).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_h3).setVisibility(View.VISIBLE)
                // tv_s1 to tv_s3 are fetched as LinearLayout here; type 3 shows only the first of
                // them, and type 4 shows the other two.
                findViewById<LinearLayout>(R.id.tv_s1).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.tv_s2).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.tv_s3).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llPayFee).setVisibility(View.VISIBLE)
                // loadData5 also sets this view's visibility, from the remarks text, so whichever
                // of the two runs last decides whether the remark shows.
                findViewById<TextView>(R.id.account_detail_remark).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llMarketingActivity).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h4).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h5).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_o1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_o2).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_o3).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_o4).setVisibility(View.GONE)
            }
            4 -> {
                findViewById<TextView>(R.id.account_detail_tv).setText("全额支付")
                findViewById<ImageView>(R.id.account_detail_icon).setImageDrawable(getDrawable(R.drawable.deduction_icon1))
                findViewById<LinearLayout>(R.id.ll_h1).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_h2).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_h3).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.tv_s1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.tv_s2).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.tv_s3).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.llPayFee).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llMarketingActivity).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_h4).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_h5).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_o1).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_o2).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_o3).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_o4).setVisibility(View.VISIBLE)
            }
            5 -> {
                findViewById<TextView>(R.id.account_detail_tv).setText("会员充值")
                findViewById<ImageView>(R.id.account_detail_icon).setImageDrawable(getDrawable(R.drawable.deduction_icon4))
                findViewById<LinearLayout>(R.id.ll_h1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h2).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h3).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llPayFee).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llMarketingActivity).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h4).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h5).setVisibility(View.GONE)
            }
            else -> {
                findViewById<TextView>(R.id.account_detail_tv).setText("后台扣款")
                findViewById<ImageView>(R.id.account_detail_icon).setImageDrawable(getDrawable(R.drawable.deduction_icon5))
                findViewById<LinearLayout>(R.id.ll_h1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h2).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h3).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llPayFee).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.llMarketingActivity).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h4).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_h5).setVisibility(View.GONE)
            }
        }
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_vip_acount_detail
    }

    /**
     * Runs on every resume, so for types 3 and 4 the detail request is sent again, and the click
     * listener is set again, each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        when (type) {
            3 -> {
              loadData5()
                // The request carries the order number and the operation type as a string. Which
                // VipListView callback receives the answer is decided by the presenter.
                val stringToStringMap = HashMap<String, String>()
                stringToStringMap.put("orderNumber", orderNumber)
                stringToStringMap.put("operateType", "3")
                presenter.memberOrderDetailP(this@VipAcountDetailActivity, stringToStringMap)
                // The toggle state lives only in the tvViewAll text. If the trimmed label reads
                // 查看全部商品, the tap expands the list and switches the label to 收起. Any other text
                // counts as expanded, so the tap collapses the list.
                findViewById<LinearLayout>(R.id.llViewAll).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {

                        if (findViewById<TextView>(R.id.tvViewAll).getText().trim().toString() == "查看全部商品") {
                            findViewById<TextView>(R.id.tvViewAll).setText("收起")
                            findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(resources.getDrawable(R.drawable.icon_notice_close_2))
                            // Rebuilds every row from info. If no response has arrived yet or the
                            // list is empty, the label and icon still flip, but the rows stay as
                            // they were.
                            refreshGoods(true)
                        } else {
                            findViewById<TextView>(R.id.tvViewAll).setText("查看全部商品")
                            findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(resources.getDrawable(R.drawable.icon_choice_product_open))
                            refreshGoods(false)
                        }


                    }
                })
            }
            4 -> {
                loadData5()
                val stringToStringMap = HashMap<String, String>()
                stringToStringMap.put("orderNumber", orderNumber)
                stringToStringMap.put("operateType", "4")
                presenter.memberOrderDetailP(this@VipAcountDetailActivity, stringToStringMap)
                // Same toggle as for type 3, but it redraws from infoOut through refreshGoodsss.
                findViewById<LinearLayout>(R.id.llViewAll).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (findViewById<TextView>(R.id.tvViewAll).getText().trim().toString() == "查看全部商品") {
                            findViewById<TextView>(R.id.tvViewAll).setText("收起")
                            findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(resources.getDrawable(R.drawable.icon_notice_close_2))
                            refreshGoodsss(true)
                        } else {
                            findViewById<TextView>(R.id.tvViewAll).setText("查看全部商品")
                            findViewById<ImageView>(R.id.ivViewAll).setImageDrawable(resources.getDrawable(R.drawable.icon_choice_product_open))
                            refreshGoodsss(false)
                        }
                    }
                })
            }
            // These types send no request; only the local fields from the parcel are shown.
            1, 2, 5 -> {
                loadData5()
            }
            else -> {
                // Reached when type is null or outside 1–5. It overwrites the header label that
                // initView's else branch drew, using the operation code. Code 12 writes
                // account_detail_type instead, and loadData5 below writes that same view again.
                when (manSaleInfo.operateType) {
                    1 -> findViewById<TextView>(R.id.account_detail_tv).setText("商户后台扣款")
                    2 -> findViewById<TextView>(R.id.account_detail_tv).setText("红包收入")
                    3 -> findViewById<TextView>(R.id.account_detail_tv).setText("堂食订单余额支付")
                    4 -> findViewById<TextView>(R.id.account_detail_tv).setText("外卖订单余额支付")
                    5 -> findViewById<TextView>(R.id.account_detail_tv).setText("充值会员卡")
                    6 -> findViewById<TextView>(R.id.account_detail_tv).setText("注销账户")
                    7 -> findViewById<TextView>(R.id.account_detail_tv).setText("冻结账户")
                    8 -> findViewById<TextView>(R.id.account_detail_tv).setText("解冻账户")
                    9 -> findViewById<TextView>(R.id.account_detail_tv).setText("订单退款")
                    10 -> findViewById<TextView>(R.id.account_detail_tv).setText("外卖订单撤销订")
                    11 -> findViewById<TextView>(R.id.account_detail_tv).setText("组合支付下单后未微信支付")
                    12 -> {
                        findViewById<TextView>(R.id.account_detail_type).setText("账户转移操作")
                    }
                    else -> findViewById<TextView>(R.id.account_detail_tv).setText("后台扣款")
                }

                // Runs after the header label, so the shared fields are filled whatever label was
                // chosen above.
                loadData5()
            }
        }
    }

    /**
     * Requires a Parcelable extra named data. The !! throws a NullPointerException when the extras
     * bundle or that entry is missing. initView and onResume both branch on type, which is set
     * only here.
     */
    override fun initIntentData(intent: Intent) {
        manSaleInfo = intent.extras?.getParcelable("data")!!
        type = manSaleInfo.operateType
        orderNumber = manSaleInfo.orderNumber.toString()
        id = manSaleInfo.id.toString()
    }

    /**
     * Stores the response for refreshGoods, then fills the dine-in fields. tvServiceCost2 shows
     * the cost as a deduction, and tvServiceCost shows the raw value. payType 1–4 sets both the
     * payment-method field and the header label, replacing the header from initView. Any other
     * payType leaves those fields as they were. For combined payment (4), only payTypeName is
     * shown, without an amount.
     */
    override fun memberOrderDetailV(info: VipAcountDetailBean) {
        this.info = info
        findViewById<TextView>(R.id.tvOrderPrice).setText("¥" + info.orderPrice)
        findViewById<TextView>(R.id.tvNumberSeats).setText("x" + info.numberSeats)
        findViewById<TextView>(R.id.tvMealFee).setText("¥" + info.mealFee)
        findViewById<TextView>(R.id.tvServiceName).setText(info.serviceName.toString())
        findViewById<TextView>(R.id.tvServiceRate).setText("${info.serviceRate}%")
        findViewById<TextView>(R.id.tvServiceCost2).setText("-¥" + info.serviceCost)
        findViewById<TextView>(R.id.tvServiceCost).setText(info.serviceCost.toString())
        findViewById<TextView>(R.id.tvOrderNumber).setText(info.orderNumber)

        findViewById<TextView>(R.id.tvTableNumber).setText(info.tableNumber)
        when (info.payType) {
            1 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("线下付款")
                findViewById<TextView>(R.id.account_detail_tv).setText("线下付款")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName + "￥" + info.memberPayPrice)
            }
            2 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("在线支付")
                findViewById<TextView>(R.id.account_detail_tv).setText("在线支付")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName + "￥" + info.memberPayPrice)
            }
            3 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("钱包支付")
                findViewById<TextView>(R.id.account_detail_tv).setText("钱包支付")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName + "￥" + info.memberPayPrice)
            }
            4 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("组合支付")
                findViewById<TextView>(R.id.account_detail_tv).setText("组合支付")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName.toString())
            }
        }
        findViewById<TextView>(R.id.tvPayTime).setText(info.payTime)

        // Redraws on each response in the form the toggle label currently shows.
        refreshGoods(findViewById<TextView>(R.id.tvViewAll).getText().trim().toString() == "收起")
    }

    /**
     * Stores the response for refreshGoodsss and fills the delivery-order fields. Each of the
     * member and WeChat amounts is written twice: once as a deduction and once as a plain amount.
     * The payType mapping works the same way as in memberOrderDetailV.
     */
    override fun memberOrderOutDetailV(info: VipAcountOutDetailBean) {
        infoOut = info
        findViewById<TextView>(R.id.tvOrderPrice).setText("¥" + info.goodsPrice)
        findViewById<TextView>(R.id.tvDistribution).setText("¥" + info.distribution)
        findViewById<TextView>(R.id.tvPackageCost).setText("¥" + info.packageCost)
        findViewById<TextView>(R.id.tvMarketingActivity).setText("-¥" + info.marketingActivity)
        findViewById<TextView>(R.id.tvMarketingActivity2).setText("¥" + info.marketingActivity)

        findViewById<TextView>(R.id.tv_vip).setText("-¥" + info.memberPayPrice)
        findViewById<TextView>(R.id.tv_vip_money).setText("¥" + info.memberPayPrice)
        findViewById<TextView>(R.id.tv_wx).setText("-¥" + info.wxPayPrice)
        findViewById<TextView>(R.id.tv_wx_money).setText("¥" + info.wxPayPrice)

        findViewById<TextView>(R.id.tvOrderNumber).setText(info.orderNumber.toString())
        findViewById<TextView>(R.id.tvOrderid).setText("#"+info.dailyNumber)
        when (info.payType) {
            1 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("线下付款")
                findViewById<TextView>(R.id.account_detail_tv).setText("线下付款")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName + "￥" + info.memberPayPrice)
            }
            2 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("在线支付")
                findViewById<TextView>(R.id.account_detail_tv).setText("在线支付")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName + "￥" + info.memberPayPrice)
            }
            3 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("钱包支付")
                findViewById<TextView>(R.id.account_detail_tv).setText("钱包支付")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName + "￥" + info.memberPayPrice)
            }
            4 -> {
                findViewById<TextView>(R.id.tvPayMethod).setText("组合支付")
                findViewById<TextView>(R.id.account_detail_tv).setText("组合支付")
                findViewById<TextView>(R.id.tvPayTimeInfo).setText(info.payTypeName.toString())
            }
        }
        // payTime is converted with TimeManagerUtil.stampToDate only when it is present; a null
        // payTime passes null to setText, which leaves the field empty.
        findViewById<TextView>(R.id.tvPayTime).setText(
                info.payTime?.let {
                    TimeManagerUtil.stampToDate(
                            it
                    )
                }
        )
        // Unlike payTime, a missing finishTime is shown as a placeholder dash pair.
        if (info.finishTime == null) {
            findViewById<TextView>(R.id.tvorderfinish).setText("--")
        } else {
            findViewById<TextView>(R.id.tvorderfinish).setText(
                    info.finishTime?.let {
                        TimeManagerUtil.stampToDate(
                                it
                        )
                    }
            )
        }

        findViewById<TextView>(R.id.tvServiceCost2).setText("￥-" + info.payServiceCost)
        findViewById<TextView>(R.id.tvServiceCost).setText("￥" + info.payServiceCost)
        // This later assignment overwrites the one made earlier from info.orderNumber.toString(),
        // so this value is the one that stays on screen.
        findViewById<TextView>(R.id.tvOrderNumber).setText(info.orderNumber)

        // Only distributionType 1 counts as platform delivery; every other value, including null,
        // is shown as merchant self-delivery.
        when (info.distributionType) {
            1 -> {
                findViewById<TextView>(R.id.tvOrderway).setText("平台配送")
            }
            else -> {
                findViewById<TextView>(R.id.tvOrderway).setText("商家自配送")
            }
        }
        refreshGoodsss(findViewById<TextView>(R.id.tvViewAll).getText().trim().toString() == "收起")
    }

    /**
     * Fills the fields shared by all types from manSaleInfo. The remark shows only when remarks
     * contains 赠送. Otherwise it is hidden. String templates render null as the text null, so a
     * missing createTime shows that word.
     */
    fun loadData5() {
        with(manSaleInfo) {
            if (remarks != null && remarks!!.contains("赠送")) {
                findViewById<TextView>(R.id.account_detail_remark).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.account_detail_remark).setText(remarks.toString())
            } else {
                findViewById<TextView>(R.id.account_detail_remark).setVisibility(View.GONE)
            }

            // State 1 passes the amount through strCheckAdd. Any other state only prefixes a
            // minus; for example, realTradeMoney 12.5 with state 0 shows -12.5元.
            if (state == 1) {
                findViewById<TextView>(R.id.account_detail_value).text = "${strCheckAdd(realTradeMoney.toString())}元"
            } else {
                findViewById<TextView>(R.id.account_detail_value).text = "-${realTradeMoney}元"
            }

            findViewById<TextView>(R.id.account_detail_order_no).text = "${id}"
            findViewById<TextView>(R.id.account_detail_time).text = "${createTime}"
            findViewById<TextView>(R.id.account_detail_price).text = "${tradeMoney}元"

            // Codes 1–12 each set a type label. There is no else, so any other code leaves
            // account_detail_type as it was.
            when (operateType) {
                1 -> findViewById<TextView>(R.id.account_detail_type).setText("商户后台扣款")
                2 -> findViewById<TextView>(R.id.account_detail_type).setText("红包收入")
                3 -> findViewById<TextView>(R.id.account_detail_type).setText("堂食订单余额支付")
                4 -> findViewById<TextView>(R.id.account_detail_type).setText("外卖订单余额支付")
                5 -> findViewById<TextView>(R.id.account_detail_type).setText("充值会员卡")
                6 -> findViewById<TextView>(R.id.account_detail_type).setText("注销账户")
                7 -> findViewById<TextView>(R.id.account_detail_type).setText("冻结账户")
                8 -> findViewById<TextView>(R.id.account_detail_type).setText("解冻账户")
                9 -> findViewById<TextView>(R.id.account_detail_type).setText("订单退款")
                10 -> findViewById<TextView>(R.id.account_detail_type).setText("外卖订单撤销订")
                11 -> findViewById<TextView>(R.id.account_detail_type).setText("组合支付下单后未微信支付")
                12 -> {
                    findViewById<TextView>(R.id.account_detail_type).setText("账户转移操作")
                }
            }
            findViewById<TextView>(R.id.account_detail_balance).text = "${tradeBalance}元"

        }

    }

    /**
     * Does nothing when goodsItems is null or empty, which keeps the previous rows and toggle
     * visibility. Otherwise it clears the container and inflates one row per item, but adds only
     * indexes 0–2 unless displayAll is set. With 5 items collapsed, rows 0, 1 and 2 are added and
     * the toggle shows; with 3 items, all are added and the toggle hides.
     */
    fun refreshGoods(displayAll: Boolean = false) {
        if (info?.goodsItems != null && info?.goodsItems!!.size > 0) {
            findViewById<LinearLayout>(R.id.ll_order_content_more).removeAllViews()
            var index = 0
            info?.goodsItems?.forEach {
                val inflate = layoutInflater.inflate(R.layout.item_account_detail_good, null)
                val all = inflate.findViewById<TextView>(R.id.item_account_detail_good_name)
                // A null or empty spec shows the name alone; otherwise the name is followed by the
                // spec in parentheses.
                if (it.goodsSpec == null || it.goodsSpec!!.isEmpty()) {
                    all.setText(it.goodsName.toString())
                } else {
                    all.setText(it.goodsName + "(" + it.goodsSpec + ")")
                }
                inflate.findViewById<TextView>(R.id.item_account_detail_good_number).setText("x" + it.goodsNumber)
                inflate.findViewById<TextView>(R.id.item_account_detail_good_price).setText("¥" + it.goodsPrice)
                if (displayAll) {
                    findViewById<LinearLayout>(R.id.ll_order_content_more).addView(inflate)
                } else {
                    if (index < 3) {
                        findViewById<LinearLayout>(R.id.ll_order_content_more).addView(inflate)
                    }
                }
                index++
            }
            // The toggle appears only when there are more than three items, since three or fewer
            // always fit in the collapsed view.
            if (info?.goodsItems!!.size > 3) {
                findViewById<LinearLayout>(R.id.llViewAll).setVisibility(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(R.id.llViewAll).setVisibility(View.GONE)
            }
        }

    }

    /**
     * Works the same way as refreshGoods, but reads infoOut.orderItem and shows goodsCount as the
     * quantity. Both methods write into ll_order_content_more and llViewAll, so whichever runs
     * last decides the list shown.
     */
    fun refreshGoodsss(displayAll: Boolean = false) {
        if (infoOut?.orderItem != null && infoOut?.orderItem!!.size > 0) {
            findViewById<LinearLayout>(R.id.ll_order_content_more).removeAllViews()
            var index = 0
            infoOut?.orderItem?.forEach {
                val inflate = layoutInflater.inflate(R.layout.item_account_detail_good, null)
                val all = inflate.findViewById<TextView>(R.id.item_account_detail_good_name)
                if (it.goodsSpec == null || it.goodsSpec!!.isEmpty()) {
                    all.setText(it.goodsName.toString())
                } else {
                    all.setText(it.goodsName + "(" + it.goodsSpec + ")")
                }
                inflate.findViewById<TextView>(R.id.item_account_detail_good_number).setText("x" + it.goodsCount)
                inflate.findViewById<TextView>(R.id.item_account_detail_good_price).setText("¥" + it.goodsPrice)
                if (displayAll) {
                    findViewById<LinearLayout>(R.id.ll_order_content_more).addView(inflate)
                } else {
                    if (index < 3) {
                        findViewById<LinearLayout>(R.id.ll_order_content_more).addView(inflate)
                    }
                }


                index++
            }
            if (infoOut?.orderItem!!.size > 3) {
                findViewById<LinearLayout>(R.id.llViewAll).setVisibility(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(R.id.llViewAll).setVisibility(View.GONE)
            }
        }

    }
}
