/*
 * Shows the account detail of one lobby order and lets the user expand or collapse its goods list.
 * initIntentData stores the order id, and initView then passes it to the presenter. The presenter
 * answers through getLobbyOrderInfoByAppV, which fills every field, caches the bean and builds the
 * goods rows. The view-all toggle later rebuilds the rows from that cached bean by calling
 * refreshGoods with or without displayAll.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.strNoDataShortTerm
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.LobbyOrderInfoBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView

import kotlinx.android.synthetic.main.activity_shop_account_detail.*

class ShopAccountDetailActivity:BaseMvpActivity <AccountBookView,AccountBookPresenter>() ,AccountBookView{
    // Read from the "orderId" intent extra; it must be set by initIntentData before initView sends
    // the request.
    private var orderId:String?=null
    // Stays null until the presenter callback arrives, so refreshGoods does nothing before then.
    private var orderAccountInfo: LobbyOrderInfoBean? = null

    override fun initView() {
        // 获取订单详情
        presenter.getLobbyOrderInfoByAppP(this, orderId ?: "")

        // The current label text decides the direction: if it is the "view all goods" label, the
        // list expands to every item, otherwise it collapses back to the first three.
        llViewAll.setOnClickListener {
            val viewAllText = tvViewAll.text.toString()
            if (viewAllText.trim() == "查看全部商品"){
                tvViewAll.text = "收起"
                ivViewAll.setImageDrawable(resources.getDrawable(R.drawable.icon_notice_close_2))
                ivViewAll.setImageDrawable(resources.getDrawable(R.drawable.icon_notice_close_2))
                refreshGoods(true)
            }else{
                tvViewAll.text = "查看全部商品"
                ivViewAll.setImageDrawable(resources.getDrawable(R.drawable.icon_choice_product_open))
                refreshGoods(false)
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        orderId = intent.getStringExtra("orderId")
    }

    override fun createPresenter() = AccountBookPresenter()

    override fun initLayoutView() = R.layout.activity_shop_account_detail

    override fun getLobbyOrderInfoByAppV(lobbyOrderInfoBean: LobbyOrderInfoBean) {
        // Amounts containing "-" are shown unchanged and all others get a "+" prefix, e.g. "12.50"
        // becomes "+12.50" and "-3" stays "-3".
        if (lobbyOrderInfoBean.actualEarnings!!.contains("-")){
            tvActualEarnings.text = lobbyOrderInfoBean.actualEarnings.toString()
        }else{
            tvActualEarnings.text = "+" + lobbyOrderInfoBean.actualEarnings
        }
        tvOrderPrice.text = "¥" + lobbyOrderInfoBean.orderPrice
        tvPayTime.text = strNoDataShortTerm(lobbyOrderInfoBean.payTime)
        // Cached before refreshGoods is called, because refreshGoods reads the goods only from
        // this field; the default argument shows the collapsed list.
        orderAccountInfo = lobbyOrderInfoBean
        refreshGoods()
        tvNumberSeats.text = "x" + lobbyOrderInfoBean.numberSeats
        tvMealFee.text = "¥" + lobbyOrderInfoBean.mealFee
        // The service fee row appears only when serviceName is non-empty; with rate "6" the label
        // ends in "x6%", and the cost is shown once as an amount and once as a deduction.
        if (!lobbyOrderInfoBean.serviceName.isNullOrEmpty()){
            llPayFee.visibility = View.VISIBLE
            tvServiceName.text = lobbyOrderInfoBean.serviceName+"（订单总价-营销活动）x"+lobbyOrderInfoBean.serviceRate+"%"
            tvServiceCost.text = "¥"+lobbyOrderInfoBean.serviceCost
            tvServiceCost2.text = "-"+lobbyOrderInfoBean.serviceCost
        }else{
            llPayFee.visibility = View.GONE
        }

        tvOrderNumber.text = lobbyOrderInfoBean.orderNumber
        tvTableNumber.text = lobbyOrderInfoBean.tableNumber

        tvMarketingActivity.text = "-¥"+lobbyOrderInfoBean.marketingActivity
        tvMarketingActivity2.text = "¥"+lobbyOrderInfoBean.marketingActivity

        tv_wx.text = "-¥"+lobbyOrderInfoBean.memberPayPrice
        tv_wx_money.text = "¥"+lobbyOrderInfoBean.memberPayPrice
        // Each payType code sets a method label and an amount line; any other code leaves both
        // views as they were.
        when(lobbyOrderInfoBean.payType){
            "1"->{tvPayMethod.text ="线下付款"
                tvPayMethod_way.text = lobbyOrderInfoBean.payTypeName+"￥"+lobbyOrderInfoBean.orderPrice
            }
            "2"->{tvPayMethod.text = "微信支付"
                tvPayMethod_way.text = lobbyOrderInfoBean.payTypeName+"￥"+lobbyOrderInfoBean.wxPayPrice
            }
            "3"->{tvPayMethod.text = "钱包支付"
                tvPayMethod_way.text = lobbyOrderInfoBean.payTypeName+"￥"+lobbyOrderInfoBean.memberPayPrice
            }
            "4"->{tvPayMethod.text = "组合支付"
                tvPayMethod_way.text = lobbyOrderInfoBean.payTypeName
            }
        }
    }

    // Clears and rebuilds the rows on every call, so repeated toggles never stack duplicates; a
    // null or empty goods list leaves the rows and the toggle untouched.
    fun refreshGoods(displayAll:Boolean=false){
        if (orderAccountInfo?.goodsItems!=null){
            if ((orderAccountInfo?.goodsItems?.size ?: 0)>0){
                ll_order_content_more.removeAllViews()

                orderAccountInfo?.goodsItems?.forEachIndexed { index, it ->
                    val goodView = LinearLayout.inflate(this@ShopAccountDetailActivity, R.layout.item_account_detail_good, null)
                    goodView.findViewById<TextView>(R.id.item_account_detail_good_name).apply {
                        if (!it.goodsSpec.isNullOrEmpty()){
                            text = it.goodsName+"("+it.goodsSpec+")"
                        }else{
                            text = it.goodsName.toString()
                        }
                    }
                    goodView.findViewById<TextView>(R.id.item_account_detail_good_number).apply {
                        text = "x"+it.goodsNumber
                    }
                    goodView.findViewById<TextView>(R.id.item_account_detail_good_price).apply {
                        text = "¥"+it.goodsPrice
                    }
                    if (displayAll){
                        ll_order_content_more.addView(goodView)
                    }else{
                        // When collapsed, only indexes 0 to 2 are added, e.g. five items show
                        // three rows, though every row is still inflated.
                        if (index<3){
                            ll_order_content_more.addView(goodView)
                        }
                    }

                }
                // The toggle is shown only for more than three items, since otherwise the
                // collapsed and expanded lists are identical.
                if ((orderAccountInfo?.goodsItems?.size?:0)>3){
                    llViewAll.visibility = View.VISIBLE
                }else{
                    llViewAll.visibility = View.GONE
                }

            }
        }
    }

}
