/*
 * Shows a paged list of shop notices. Refresh sets the page to 1 and load-more moves to the next
 * page; both send a page request through the presenter, and the reply arrives in
 * getShopNoticeListV. Tapping a row's more view opens the detail screen for a result, and any
 * return reloads the list from page 1. Helpers turn HTML into text whose links open a web page
 * through ARouter.
 */
package com.mitario.takeout.ui.activity.msg

import android.content.Intent
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.AdapterNoticeMsg

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 消息页面
 */

class MsgActivity : BaseListMvpActivity<MerchantView, MerchantPresenter, ShopNoticeBean, BaseViewHolder>(),MerchantView {

    var needRefresh = false
    /**
     * listView 使用的item布局
     */
    override fun initAdapter(): BaseQuickAdapter<ShopNoticeBean, BaseViewHolder> = AdapterNoticeMsg()

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int = R.layout.activity_notice_msg
    /**
     * list刷新数据
     */
    override fun getRefreshData() {
        // Resetting to 1 before the request makes getShopNoticeListV clear the old rows when the
        // reply arrives.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // The page number rises before the request, so from page 2 the next call asks for page 3.
        pageIndex++
        loadData()
    }

    fun loadData(){
        // Page index and page size are sent as strings.
        val bean = PageHttpBean(pageIndex.toString(), pageSize.toString())
        presenter.getShopNoticeListP(this,bean)
    }


    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    /**
     * 获取通告数据
     */
    override fun getShopNoticeListV(mutableList: MutableList<ShopNoticeBean>) {
        // Only the first page replaces the list; later pages are appended after the rows already
        // shown.
        if (pageIndex == 1){
            mAdapter?.data?.clear()
        }
        setListData(mutableList)
    }

    override fun initView() {
        super.initView()
        var buttomView: View = layoutInflater.inflate(R.layout.rv_no_more, null)
        mAdapter?.addFooterView(buttomView)

        /** 给指定view设置点击事件 */
        mAdapter?.addChildClickViewIds(R.id.ll_msg_view_more)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as ShopNoticeBean

            // The tapped notice is passed under the key "msg" with request code 10000;
            // onActivityResult then refreshes the list.
            AnkoInternals.internalStartActivityForResult(this@MsgActivity, MsgDetailActivity::class.java, 10000,
                    arrayOf("msg" to data))
        }

        /** 刷新数据 */
        autoRefresh()
    }
    /***HTML解析*/
    private fun getClickableHtml(html:String):CharSequence{
        val spannedHtml: Spanned = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        // Collects every URLSpan across the whole parsed text.
        val urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for(span in urls){
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(clickableHtmlBuilder:SpannableStringBuilder, urlSpan: URLSpan){
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan = object : ClickableSpan(){
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/home/WebActivity")
                        .withString("url",urlSpan.url)
                        .navigation()

            }
        }
        // The clickable span uses the same start, end and flags as the URL span, which is left in
        // place.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The refresh runs for every request code and result code, including a cancelled return.
        getRefreshData()
        super.onActivityResult(requestCode, resultCode, data)
    }
}
