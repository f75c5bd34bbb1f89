/*
 * Shows a merchant's customer comments as a paged list filtered by three tabs, and lets the
 * merchant reply to, hide or restore a comment. Picking a tab sets curstatus and reloads from page
 * 1. loadData builds the request from pageIndex, pageSize and curstatus, and the presenter returns
 * the page through getCommentListV. Replies and state changes also go through the presenter and
 * end in autoRefresh. A reply takes two steps: an item's reply button stores curReplayId and shows
 * the input row, then the title bar's right button submits the text.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.been.http.ChangeCommentStatusHttpBean
import com.torsavan.provider.been.http.GetCommentHttpBean
import com.torsavan.provider.been.http.ReplyShopCommentHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.CommentBean
import com.mitario.takeout.been.json.CommentListBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.AdapterCustomerMsg
import com.mitario.takeout.util.ShopStorage
import kotlinx.android.synthetic.main.activity_customer_msg.*

class CustomerMsgActivity:BaseListMvpActivity<MerchantView, MerchantPresenter,CommentBean, BaseViewHolder>(),
    MerchantView{
    override fun initAdapter(): BaseQuickAdapter<CommentBean, BaseViewHolder> {
        return AdapterCustomerMsg()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_customer_msg
    }

    override fun getRefreshData() {
        // Resetting to 1 makes getCommentListV clear the old rows before adding this page.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // Incremented before loading, so loadData asks for the next page, e.g. 1 becomes 2.
        pageIndex++
        loadData()
    }

    override fun initView() {
        super.initView()
        // The submit button starts hidden and is shown only after an item's reply button picks a
        // target.
        nb_customer_msg_title.modifyRightTitle("提交")
        nb_customer_msg_title.visibleRight(false)
        nb_customer_msg_title.setINavRightOnClick {
            //提交回复
            var reReplay= et_replay.text.toString().trim()

            // On blank or whitespace-only text the input stays open and no request is sent.
            if(reReplay.isEmpty()){
                showToast("回复不能为空")
                return@setINavRightOnClick
            }
            // The button and input row are hidden before the request; the reply goes to
            // curReplayId, which retplay set.
            nb_customer_msg_title.visibleRight(false)
            ll_replay.visibility=View.GONE
            presenter.replyShopCommenP(this, ReplyShopCommentHttpBean(curReplayId,et_replay.text.toString().trim(), ShopStorage.shopInfo.shop_id,"2","2"))
        }


        tb_customer_msg.addTab(tb_customer_msg.newTab().setText("待回复"))
        tb_customer_msg.addTab(tb_customer_msg.newTab().setText("已屏蔽"))
        tb_customer_msg.addTab(tb_customer_msg.newTab().setText("全部"))
        tb_customer_msg.setOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Maps the tab position to the state filter: 0 sends "1", 1 sends "4", 2 sends "",
                // which loadData treats as no filter.
                when(tab?.position){
                    0->{
                        curstatus="1"
                    }
                    1->{
                        curstatus="4"
                    }
                    2->{
                         curstatus=""
                    }
                }
                // Every selection reloads from the first page with the new filter.
                getRefreshData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Child views must be registered by id before the child click listener fires for them.
        mAdapter?.run {
            addChildClickViewIds(R.id.tv_add_reply)
            addChildClickViewIds(R.id.tv_shield)
            addChildClickViewIds(R.id.tv_recover)
            setOnItemChildClickListener{adapter, view, position ->
                var item=adapter.data.get(position) as CommentBean
                when(view.id){
                    R.id.tv_add_reply->{
                        //回复
                        retplay(item.id ?: "")
                        nb_customer_msg_title.visibleRight(true)
                    }
                    R.id.tv_shield->{
                        // Confirming sends state "4", the same value the hidden tab filters on;
                        // cancel does nothing.
                        DialogManagerUtils.getInstance().showTipContentPop(
                            this@CustomerMsgActivity,"确认屏蔽留言？" +
                                    "此操作将会屏蔽此留言，不会再展示在评论区，请慎重操作！已屏蔽的留言在已屏蔽中查看",
                            confirm = {
                                presenter.changeCommentLogStateP(this@CustomerMsgActivity, ChangeCommentStatusHttpBean(ShopStorage.shopInfo.shop_id.toString(),item.id,"4"))
                            }, cancel = {},
                            confirmStr = "确认屏蔽", title = "屏蔽留言"
                        )


                    }
                    // Restoring sends state "6" and follows the same confirm path as hiding.
                    R.id.tv_recover->{
                        //取消屏蔽
                        DialogManagerUtils.getInstance().showTipContentPop(
                            this@CustomerMsgActivity,"确认恢复留言？" +
                                    "此操作将会恢复此留言重新展示在评论区，请慎重操作！",
                            confirm = {
                                presenter.changeCommentLogStateP(this@CustomerMsgActivity, ChangeCommentStatusHttpBean(ShopStorage.shopInfo.shop_id.toString(),item.id,"6"))
                            }, cancel = {},
                            confirmStr = "确认恢复", title = "恢复留言"
                        )


                    }
                }
            }
        }

        // Matches the first tab's filter directly, because that tab was added before the listener
        // existed.
        curstatus="1"

        loadData()
    }

    // The comment being replied to; retplay sets it and the submit handler reads it.
    var curReplayId:String?=null

    // The state filter: "1", "4", or null/empty for all comments.
    var curstatus:String?=null

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    fun loadData(){
        var bean = GetCommentHttpBean(null, null,
            pageIndex.toString(), pageSize.toString(), null,null)
        // A null or empty filter leaves state null, so the request asks for all states.
        if(!curstatus.isNullOrEmpty()){
            bean.state = curstatus
        }
        presenter.getCommentListP(this,bean)
    }

    override fun getCommentListV(commentListBean: CommentListBean) {

        // Only the first page clears the list; later pages are appended.
        if(pageIndex==1){
            mAdapter?.data?.clear()
        }
        // setListData is called on every response, with an empty list when the page has no rows.
        if (commentListBean.data==null|| commentListBean.data!!.isEmpty()){
            setListData(ArrayList())
        }else if((commentListBean.data?.size?:0)>0){
            setListData(commentListBean.data)
        }else{
            setListData(ArrayList())
        }

    }

    override fun changeCommentLogStateV() {
        // Refreshes after a hide or restore, since the changed comment may no longer match the
        // current tab.
        autoRefresh()
    }

    // Opens the reply row for one comment and clears any text typed for an earlier one.
    fun retplay(id:String){

        curReplayId=id
        ll_replay.visibility=View.VISIBLE
        et_replay.setText("")


    }



    // Refreshes after a reply so the list shows the comment's new server-side state.
    override fun replyShopCommenV() {
        autoRefresh()
    }



}
