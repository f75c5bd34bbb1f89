/*
 * Lists team members under three tabs, stored in mState as 1, 2 and 3 and drawn by updateNav as
 * nav index 0, 1 and 2. A search row opens MyTeamSearchActivity. A tab click is honoured only
 * while neither isLoading nor the base class's isRefresh is set. It stores the tab, restyles the
 * nav and calls autoRefresh, which goes through getRefreshData into loadData. loadData builds the
 * page parameters, clears isLoading and closes the load through setListData, so the tabs accept
 * clicks again.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.adapter.AdapterMyTeam

import kotlinx.android.synthetic.main.activity_my_team.*

import org.jetbrains.anko.startActivity

class MyTeamActivity : BaseListMvpActivity<PresellView, PresellPresenter, PresellListBean, BaseViewHolder>(), PresellView {
    /**
     * 1：游客
     * 2：会员
     * 3：达人
     */
    var mState = 3
    /**
     * Set by refresh and load-more and cleared in loadData. Together with isRefresh, it blocks tab
     * changes while a page is loading.
     */
    var isLoading = false

    override fun initAdapter(): BaseQuickAdapter<PresellListBean, BaseViewHolder> {
        return AdapterMyTeam()
    }

    override fun getRefreshData() {
        isLoading = true
        pageIndex = 1
        loadData()
    }


    override fun getLoadMoreData() {
        // Raised before pageIndex moves, so a tab click during this load is ignored.
        isLoading = true
        pageIndex++
        loadData()
    }

    override fun createPresenter() = PresellPresenter()

    fun loadData() {
        val hashMap = HashMap<String, String>()
        hashMap["pageSize"] = "20"
        hashMap["pageCurrent"] = pageIndex.toString()
        isLoading = false
        // No list request is sent, so an empty page ends the refresh; isRefresh is reset with it.
        setListData(ArrayList())
    }

    override fun initView() {
        super.initView()
        ll_tourist.setOnClickListener {
            // Ignoring clicks mid-load keeps the tab from switching while a page for the current
            // tab is still loading.
            if (!isLoading && !isRefresh) {
                mState = 1
                updateNav(0)
            }
        }
        ll_vip.setOnClickListener {
            if (!isLoading && !isRefresh) {
                mState = 2
                updateNav(1)
            }
        }
        ll_expert.setOnClickListener {
            if (!isLoading && !isRefresh) {
                mState = 3
                updateNav(2)
            }
        }
        ll_search.setOnClickListener {
            startActivity<MyTeamSearchActivity>()
        }

    }

    override fun showToast(msg: String) {
        // Picks PresellView's showToast implementation explicitly, as the class inherits this
        // member through both its base activity and the view interface.
        super<PresellView>.showToast(msg)
    }

    /**
     * index 0, 1 and 2 stand for the tourist, vip and expert tabs. For example, index 1 greys the
     * tourist and expert labels and hides their underlines, then colours the vip label, shows its
     * underline and sets tv_content.
     */
    private fun updateNav(index: Int) {
        if (index != 0) {
            tv_tourist.setTextColor(resources.getColor(R.color.text_color_444444))
            v_tourist.visibility = View.GONE
        }
        if (index != 1) {
            tv_vip.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip.visibility = View.GONE
        }
        if (index != 2) {
            tv_expert.setTextColor(resources.getColor(R.color.text_color_444444))
            v_expert.visibility = View.GONE
        }
        when (index) {
            0 -> {
                tv_tourist.setTextColor(resources.getColor(R.color.colorPrimary))
                v_tourist.visibility = View.VISIBLE
                tv_content.text = "游客总数量（包含游客团队数量）：568人"
            }
            1 -> {
                tv_vip.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip.visibility = View.VISIBLE
                tv_content.text = "会员总数量（包含会员团队数量）：568人"
            }
            2 -> {
                tv_expert.setTextColor(resources.getColor(R.color.colorPrimary))
                v_expert.visibility = View.VISIBLE
                tv_content.text = "达人总数量（包含达人团队数量）：568人"
            }
        }
        // Reloads from page 1 so the list matches the newly selected tab.
        autoRefresh()
    }


    override fun initIntentData(intent: Intent) {

    }


    override fun initLayoutView() = R.layout.activity_my_team


}
