/*
 * Shows a list of shop-share entries from the presenter and lets the merchant send one to WeChat
 * as a link card. Tapping a row's share button captures that row's image and stores the entry and
 * the bitmap in activity fields. It then opens a bottom popup. The popup listener reads those
 * fields when chat or moments is tapped and passes them to shareAction, which builds the web-page
 * message and sends it through the application's WeChat API object. The list loads once from
 * initView, with paging and pull-to-refresh unused.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.drawToBitmap

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.UtilTools

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.torsavan.provider.util.ImageUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AccountInfoListBean
import com.mitario.takeout.been.json.AccountsCountBean
import com.mitario.takeout.been.json.AgreementInfoBean
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CardScoreBean
import com.mitario.takeout.been.json.ChartBean
import com.mitario.takeout.been.json.CommentListBean
import com.mitario.takeout.been.json.FinanceCountInTimeBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.GoodsFinancialListBean
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsListBean
import com.mitario.takeout.been.json.MerchantExtBean
import com.mitario.takeout.been.json.RevenueBean
import com.mitario.takeout.been.json.ShopAccountDetailsBean
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.been.json.ShopInSpreadDailyCountBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.ShopStatisticsByTimeBean
import com.mitario.takeout.been.json.StatisticsBean
import com.mitario.takeout.been.json.SumStatisticBean
import com.mitario.takeout.been.json.TicketListBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.ActivityCountBean
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.DictCodeToShopShare
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.merchant.AdapterCreateShare
import com.mitario.takeout.ui.dialog.ShareShopPop

class CreateShareActivity : BaseListMvpActivity<MerchantView, MerchantPresenter, DictCodeToShopShare, BaseViewHolder>(), MerchantView {
    override fun initIntentData(intent: Intent) {

    }

    /**
     * Created lazily on the first share tap and reused afterwards, so its click listener must read
     * curItem and curBitmap at click time instead of capturing choiceAddress arguments.
     */
    private var popShareChoice: ShareShopPop? = null

    // snapshot of the item image that is currently being shared
    private var curBitmap: Bitmap? = null

    /**
     * Left empty because the whole list comes from one dictionary query, and both refresh and
     * load-more are switched off once it arrives.
     */
    override fun getLoadMoreData() {

    }

    override fun getRefreshData() {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_create_share
    }

    override fun initAdapter(): BaseQuickAdapter<DictCodeToShopShare, BaseViewHolder>?  {
        return AdapterCreateShare()
    }

    override fun initView() {
        super.initView()
        // Registers tvShare as a child-click target; without this the listener below never fires
        // for the share button.
        mAdapter?.addChildClickViewIds(R.id.tvShare)

        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Takes the clicked row's image view; drawToBitmap renders its current on-screen
                // pixels, so the thumbnail matches what the merchant sees.
                val view2 = adapter.getViewByPosition(position, R.id.ivShareImage) as View
                val bitmap = view2.drawToBitmap()
                // Stored in the field because the reused popup listener reads curItem, not the
                // parameter passed to choiceAddress.
                curItem = adapter.data[position] as DictCodeToShopShare
                choiceAddress(curItem!!, bitmap)
            }
        })
        loadData()
    }




    fun loadData(){
        // Requests dictionary entries under the code "shop_share_page"; the presenter delivers
        // them to queryDictByDictCodeToShopShareV.
        presenter.queryDictByDictCodeToShopShareP(this,"shop_share_page")
    }


    private var curItem : DictCodeToShopShare? = null

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun queryDictByDictCodeToShopShareV(mutableList: MutableList<DictCodeToShopShare>) {
        setListData(mutableList)
        // Both gestures are disabled after the single load, since the refresh and load-more hooks
        // above do nothing.
        mRefresh?.setEnableLoadMore(false)
        mRefresh?.setEnableRefresh(false)
    }

    private fun choiceAddress(item: DictCodeToShopShare,bitmap: Bitmap) {
        // Updated on every call, including when the popup already exists, so a reused popup shares
        // the newest row's image.
        curBitmap = bitmap
        if (popShareChoice == null) {
            popShareChoice = ShareShopPop(this, object : View.OnClickListener {
                override fun onClick(v: View) {
                    when (v.getId()) {
                        R.id.llWechat -> shareAction(1, curItem!!, curBitmap!!)
                        R.id.llWechatFriend -> shareAction(2, curItem!!, curBitmap!!)
                        else -> {}
                    }
                    // Dismisses after any click in the popup, whether or not it matched one of the
                    // two share options.
                    if (popShareChoice != null) popShareChoice!!.dismiss()
                }
            })
            // On the first tap the popup is shown right after creation, anchored to the bottom
            // centre of ll_main.
            popShareChoice?.showAtLocation(findViewById<LinearLayout>(R.id.ll_main), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (popShareChoice != null && popShareChoice?.isShowing == false) {
            // On later taps it reopens only when hidden; tapping while it is showing just swaps
            // the stored item and bitmap.
            popShareChoice?.showAtLocation(findViewById<LinearLayout>(R.id.ll_main), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * Type 1 sends to a WeChat chat, type 2 to the moments timeline, and other values do nothing.
     * Link, title and description come from curItem.
     */
    private fun shareAction(type: Int, item: DictCodeToShopShare,bitmap: Bitmap) {
        when (type) {
            1 -> {
                val webpage = WXWebpageObject()
                // Kotlin's toString on a nullable gives the text "null", so a missing entry or
                // jumpPage yields the URL "null" rather than an exception.
                webpage.webpageUrl =  curItem?.jumpPage.toString()
                // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                val msg = WXMediaMessage(webpage)
                msg.title =  curItem?.shopName.toString()
                msg.description =  curItem?.content.toString()

                // 设置缩略图
                msg.thumbData = UtilTools.bmpToByteArray(ImageUtil.reduce(bitmap, 64, 64, true), true)
                // 构造一个Req
                val req = SendMessageToWX.Req()
                // A millisecond timestamp serves as the request id, so two requests made in the
                // same millisecond would share it.
                req.transaction = System.currentTimeMillis().toString() //transaction字段用于唯一标识一个请求
                req.message = msg
                req.scene =  SendMessageToWX.Req.WXSceneSession
                // 调用api接口，发送数据到微信
                val api = BaseApplication.getInstance().api;
                // If the application holds no API object, the ?. call skips sending and gives no
                // feedback.
                api?.sendReq(req)
            }
            2 -> {
                val webpage = WXWebpageObject()
                webpage.webpageUrl =  curItem?.jumpPage.toString()
                // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                val msg = WXMediaMessage(webpage)
                msg.title =  curItem?.shopName.toString()
                msg.description =  curItem?.content.toString()

                // 设置缩略图
                msg.thumbData = UtilTools.bmpToByteArray(ImageUtil.reduce(bitmap, 64, 64, true), true)
                // 构造一个Req
                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString() //transaction字段用于唯一标识一个请求
                req.message = msg
                req.scene =  SendMessageToWX.Req.WXSceneSession
                // Overrides the session scene set on the line above, so this request targets the
                // moments timeline.
                req.scene =  SendMessageToWX.Req.WXSceneTimeline
                // 调用api接口，发送数据到微信
                val api = BaseApplication.getInstance().api;
                api?.sendReq(req)
            }
        }
    }

}
