/*
 * Shows one date's account-book entries as a paged list, with order totals above it. Refresh
 * resets pageIndex to 1 and load-more adds one, and both then call loadData. The presenter answers
 * through queryLobbyListByAppV, which fills the totals and passes that page's records to
 * setListData. Tapping a row opens ShopAccountDetailActivity for that row's order.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.LobbyDetail
import com.mitario.takeout.been.json.account_book.LobbyDetailBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.adapter.AdapterAccountDetailList

import kotlinx.android.synthetic.main.activity_shop_account_detail_list.*

import org.jetbrains.anko.startActivity

/**
 * 账本明细
 */
class ShopAccountDetailListActivity :
    BaseListMvpActivity<AccountBookView, AccountBookPresenter, LobbyDetailBean, BaseViewHolder>(),
    AccountBookView {
    override fun initAdapter(): BaseQuickAdapter<LobbyDetailBean, BaseViewHolder> {
        return AdapterAccountDetailList()
    }

    /**
     * Set only from the "pageDate" intent extra and null without it; it is shown in tvCurDate and
     * sent with every page request.
     */
    private var pageDate: String ?= null


    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        pageIndex = pageIndex + 1
        loadData()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_shop_account_detail_list
    }

    override fun initView() {
        super.initView()

        tvCurDate.text = pageDate
        // The clicked item is cast to LobbyDetailBean, the adapter's item type, and its orderId
        // goes out as the "orderId" extra.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as LobbyDetailBean
            startActivity<ShopAccountDetailActivity>("orderId" to bean.orderId)
        }
        autoRefresh()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pageDate"))
            pageDate = intent.getStringExtra("pageDate")
    }

    override fun createPresenter() = AccountBookPresenter()

    /**
     * Page number and size go out as strings, so pageIndex must already be updated by the refresh
     * or load-more path.
     */
    fun loadData() {
        presenter.queryLobbyListByAppP(
            this,
            PageHttpBean(pageIndex.toString(), pageSize.toString(), pageDate)
        )
    }

    override fun queryLobbyListByAppV(lobbyDetail: LobbyDetail) {
        tvOrderPrice.text = lobbyDetail.orderPrice
        tvPracticalMoney.text = lobbyDetail.practicalMoney
        tvOrderCount.text = lobbyDetail.orderCount
        // Null or empty records become an empty ArrayList, so setListData gets a non-null list
        // even for a page with zero records.
        if (lobbyDetail.items?.records != null && (lobbyDetail.items?.records?.size ?: 0) > 0) {
            setListData(lobbyDetail.items?.records)
        } else {
            setListData(arrayListOf())
        }
    }
}
