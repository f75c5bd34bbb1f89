/*
 * Search screen for team members that reuses AdapterMyTeam and PresellPresenter with the same
 * paging as MyTeamActivity. Refresh sets pageIndex to 1 and load-more increments it, and both then
 * rebuild the page parameters in loadData.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.adapter.AdapterMyTeam

class MyTeamSearchActivity : BaseListMvpActivity<PresellView, PresellPresenter, PresellListBean, BaseViewHolder>(), PresellView {


    override fun initAdapter(): BaseQuickAdapter<PresellListBean, BaseViewHolder> {
        return AdapterMyTeam()
    }

    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }


    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    override fun createPresenter() = PresellPresenter()

    fun loadData() {
        val hashMap = HashMap<String, String>()
        // Page size is fixed at 20 here instead of using the base pageSize, matching
        // MyTeamActivity.
        hashMap["pageSize"] = "20"
        hashMap["pageCurrent"] = pageIndex.toString()

    }


    override fun initIntentData(intent: Intent) {

    }


    override fun initLayoutView() = R.layout.activity_my_team_search


}
