/*
 * Shows a paged list of withdrawals. Each refresh, load-more or initial setup calls loadData,
 * which sends pageIndex and pageSize to the presenter, and the presenter answers through
 * listWithdrawsV. pageIndex is the shared state that decides whether old rows are cleared.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.widget.TextView
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.WithdrawBean
import com.mitario.takeout.been.json.WithdrawListBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.adapter.AdapterWithdraw

class WithdrawListActivity :
    BaseListMvpActivity<MineView, MinePresenter, WithdrawBean, BaseViewHolder>(), MineView {

    override fun initIntentData(intent: Intent) {

    }

    override fun initAdapter(): BaseQuickAdapter<WithdrawBean, BaseViewHolder> {
        return AdapterWithdraw()
    }

    override fun getRefreshData() {
        // Refresh restarts at page 1 so that listWithdrawsV clears the old rows before showing the
        // response.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // The page number is raised before the request, so after page 2 loadData asks for page 3.
        pageIndex++
        loadData()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_withdraw_list
    }

    override fun initView() {
        super.initView()
        // The first page is requested once the base view setup has run.
        loadData()
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }


    fun loadData() {
        presenter.listWithdrawsP(
            this@WithdrawListActivity,
            pageIndex.toString(),
            pageSize.toString()
        )
    }

    override fun listWithdrawsV(withdrawListBean: WithdrawListBean) {
        // Clearing only for page 1 means a refresh replaces the rows, while later pages are passed
        // to setListData with the earlier rows kept.
        if (pageIndex == 1) {
            mAdapter?.data?.clear()
        }
        setListData(withdrawListBean.data)
        // Both header texts come from each response, so every page overwrites them with the
        // server's latest totals.
        findViewById<TextView>(R.id.tv_withdraw_total_amount).text =
                "已提现金额：" + withdrawListBean.total_draw + "元"

        findViewById<TextView>(R.id.tv_withdraw_total_num).text =
                "合计：" + withdrawListBean.total + "条记录"
    }

}
