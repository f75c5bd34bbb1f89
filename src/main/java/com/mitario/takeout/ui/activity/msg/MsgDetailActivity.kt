/*
 * Shows the detail of one shop notice. The notice passed in the launching intent supplies a code,
 * initView sends it through MerchantPresenter, and the presenter answers through getShopNoticeV,
 * which fills in the title and an HTML body. Links in that body are rewritten so that a tap opens
 * the "/home/WebActivity" route through ARouter. The other MerchantView callbacks are only
 * forwarded to inherited implementations. The request in initView reads itemData, so
 * initIntentData has to run before it.
 */
package com.mitario.takeout.ui.activity.msg

import android.content.Intent
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.merchant.ShopNoticeDetailHttpBeen
import com.mitario.takeout.R
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.RevenueBean
import com.mitario.takeout.been.json.ShopAccountDetailsBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.SumStatisticBean
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView

import com.alibaba.android.arouter.launcher.ARouter

class MsgDetailActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(),MerchantView {
    /**
     * Set only when the intent carries a "msg" extra; otherwise it stays null.
     */
    private var itemData: ShopNoticeBean? = null

    override fun initIntentData(intent: Intent) {
        if(intent.hasExtra("msg")){
            itemData = intent.getSerializableExtra("msg") as ShopNoticeBean
        }
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvMsgKnow).setOnClickListener {
            finish()
        }
        // With no "msg" extra, itemData is null and the request is built with a null code.
        val been = ShopNoticeDetailHttpBeen(itemData?.code)
        presenter.getShopNoticeP(this, been)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_msg_details
    }

    /**
     * 获取详情
     */
    override fun getShopNoticeV(shopNoticeBean: ShopNoticeBean) {
        findViewById<TextView>(R.id.tvMsgTitle).text = shopNoticeBean.title
        // The string template turns a null content into the text "null" before it is parsed as
        // HTML.
        findViewById<TextView>(R.id.tvMsgContent).text = getClickableHtml("${shopNoticeBean.content}")
    }
    /**
     * 处理Html富文本点击事件，主要是超链接，利用ClickableSpan扩展URLSpan，
     * 点击链接时改为调用ARouter打开WebActivity
     */
    private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml: Spanned = Html.fromHtml(html)
        // The parsed result is copied into a mutable builder so that new spans can be attached to
        // it.
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        // Collects every URLSpan over the whole text; with no links the loop does nothing and the
        // parsed text is returned as it is.
        val urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        // Reuses the link's own range and flags, so a link over characters 5 to 12 gets a
        // clickable span over exactly 5 to 12.
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Passes the link's address to the web page as the "url" extra.
            override fun onClick(view: View) {
                    // 拦截链接点击，改为调用ARouter打开页面
                    ARouter.getInstance()
                            .build("/home/WebActivity")
                            .withString("url", urlSpan.url)
                            .navigation()
            }
        }
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }



    /**
     * This and the callbacks below are not used by this screen and only delegate to the inherited
     * versions.
     */
    override fun getRevenueV(revenueBean: RevenueBean) {
        super<MerchantView>.getRevenueV(revenueBean)
    }

    /**
     * 获取商户信息
     */
    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        super<MerchantView>.getShopInfoV(shopInfoBean)

    }

    override fun shopBasicInfoAddV() {
        super<MerchantView>.shopBasicInfoAddV()
    }

    override fun getGiftListV(mutableList: MutableList<GiftBean>) {
        super<MerchantView>.getGiftListV(mutableList)
    }



    override fun getRebateActivityInfoV(rebateGoodsBeans: RebateGoodsBean) {
        super.getRebateActivityInfoV(rebateGoodsBeans)
    }

    override fun shopAccountDetailsV(mutableList: MutableList<ShopAccountDetailsBean>) {
        super<MerchantView>.shopAccountDetailsV(mutableList)
    }


    override fun sumStatisticV(sumStatisticBean: SumStatisticBean) {
        super.sumStatisticV(sumStatisticBean)
    }

    override fun listCommentAppealsV() {
        super<MerchantView>.listCommentAppealsV()
    }


}
