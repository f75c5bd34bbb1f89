/*
 * Shows a paged list of PostageBean records for the current shop on a date taken from the fragment
 * arguments. Refresh resets pageIndex to 1 and load-more advances it; both then call loadData,
 * which builds the request map and hands it to the presenter. Results come back through
 * getLogByTodayV and go into setListData. Tapping a row opens AdvanceChangeDetailActivity for that
 * row's id, and lazyLoad starts the first load through autoRefresh.
 */
package com.mitario.takeout.ui.activity.account_detail.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.advance.PostageBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.activity.advance.AdvanceChangeDetailActivity
import com.mitario.takeout.ui.adapter.AdapterPostage
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.internals.AnkoInternals

class PostageFragment : BaseListMvpFragment<AccountBookView, AccountBookPresenter, PostageBean, BaseViewHolder>(), AccountBookView {
    private var pageDate: String? = null
    private var mContext: Context? = null

    override fun initLayoutRes(): Int {
        return R.layout.fragment_only_list
    }

    override fun initAdapter(): BaseQuickAdapter<PostageBean, BaseViewHolder> {
        return AdapterPostage()
    }

    override fun getRefreshData() {
        // Paging restarts at the first page before the request is built, because loadData reads
        // pageIndex when it fills the map.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // Incremented before loading so the request asks for the next page, e.g. after page 1 the
        // map carries pageCurrent "2".
        pageIndex++
        loadData()
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        // The lambda's adapter parameter shadows the field; each item is cast to PostageBean and
        // its id is passed as the "id" extra.
        adapter.setOnItemClickListener { adapter, view, position ->
            AnkoInternals.internalStartActivity(requireActivity(), AdvanceChangeDetailActivity::class.java,
                    arrayOf("id" to (adapter.data[position] as PostageBean).id))
        }
    }

    override fun lazyLoad() {
        autoRefresh()
    }

    override fun argumentsParam(arguments: Bundle) {
        // When the argument is missing, the fixed fallback date is kept and later sent as
        // currentDate.
        pageDate = arguments.getString("pageDate", "2021-5-1")
    }

    fun loadData() {
        val map = HashMap<String, String>()
        map["shopId"] = ShopStorage.shopInfo.shop_id.toString()
        map["pageCurrent"] = pageIndex.toString()
        // Each page asks for 10 records.
        map["pageSize"] = "10"
        map["currentDate"] = pageDate.toString()
        presenter.getLogByTodayP(requireContext(), map)
    }

    override fun getLogByTodayV(bean: MutableList<PostageBean>) {
        // Both branches call setListData; an empty result passes a new empty list.
        if (bean.size > 0) {
            setListData(bean)
        } else setListData(arrayListOf())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

}
