/*
 * Shows a paged list of settlement records beneath a header of account totals. Each refresh or
 * load-more sets the page index and calls loadData. loadData sends two presenter requests: one for
 * the page of records and one for the totals. Their replies arrive separately, in
 * getSettleAccountItemLogByAppV and getSettleAccountLogByAppV.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.SettleAccountItemBean
import com.mitario.takeout.been.json.account_book.SettleAccountListBean
import com.mitario.takeout.been.json.account_book.SettleAccountLogBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.adapter.AdapterFinancialRecord
import kotlinx.android.synthetic.main.activity_financial_record_list.*

class FinancialRecordListActivity :
    BaseListMvpActivity<AccountBookView, AccountBookPresenter, SettleAccountItemBean, BaseViewHolder>(),
    AccountBookView {

    override fun initLayoutView(): Int {
        return R.layout.activity_financial_record_list
    }

    override fun initView() {
        super.initView()
        // autoRefresh is called only after super.initView has run.
        autoRefresh()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initAdapter(): BaseQuickAdapter<SettleAccountItemBean, BaseViewHolder> {
        return AdapterFinancialRecord()
    }

    override fun getRefreshData() {
        // A refresh always restarts at page 1. After that, each load-more adds one, so two
        // load-mores request page 3.
        setPageIndex(1)
        loadData()
    }

    override fun getLoadMoreData() {
        setPageIndex(getPageIndex() + 1)
        loadData()
    }

    // Both requests go out on every load, so the header totals are fetched again with each page.
    fun loadData(){
        // Page index and size are sent as strings, for example "1" and the value of getPageSize().
        val bean = PageHttpBean(getPageIndex().toString(),getPageSize().toString())
        presenter.getSettleAccountItemLogByAppP(this, bean)
        presenter.getSettleAccountLogByAppP(this)
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    override fun getSettleAccountItemLogByAppV(settleAccountListBean: SettleAccountListBean) {
        // Only the records of the reply reach the list. What setListData does with earlier pages
        // is left to the base class.
        setListData(settleAccountListBean.records)
    }

    override fun getSettleAccountLogByAppV(settleAccountLogBean: SettleAccountLogBean) {
        tvSettledMoney.text = settleAccountLogBean.settledMoney
        tvSumFinance.text = "累积收益：¥${settleAccountLogBean.sumFinance}"
        tvPracticableMoney.text = "可提现：¥${settleAccountLogBean.practicableMoney}"
    }

}
