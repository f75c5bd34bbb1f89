/*
 * Shows a paged list of account entries for one date and opens a detail screen when an entry is
 * tapped. Refresh resets pageIndex to 1 and load-more increments it, and both then call loadData.
 * loadData asks the presenter for that page, using the date read from the fragment arguments. The
 * presenter answers through queryTakeawayByAppV, which passes the records to setListData. Loading
 * starts lazily through autoRefresh.
 */
package com.mitario.takeout.ui.activity.account_detail.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.LobbyDetail
import com.mitario.takeout.been.json.account_book.LobbyDetailBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailActivity
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailOtherActivity
import com.mitario.takeout.ui.adapter.AdapterAccountDetailList

import org.jetbrains.anko.support.v4.startActivity

class OrderEarningFragment : BaseListMvpFragment<AccountBookView,AccountBookPresenter,LobbyDetailBean,BaseViewHolder>(),
    AccountBookView {

    private var mContext: Context? = null
    override fun initAdapter(): BaseQuickAdapter<LobbyDetailBean, BaseViewHolder> {
        return AdapterAccountDetailList()
    }
    override fun getRefreshData() {
        // Refresh always restarts from the first page, so earlier pages are requested again.
        pageIndex = 1
        loadData()
    }
    override fun getLoadMoreData() {
        // pageIndex is raised before the request, so the next page is fetched.
        pageIndex++
        loadData()
    }
    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }
    override fun initView(view: View) {
        super.initView(view)
        // Entries whose payMethod contains the refund text open the main detail screen with
        // isRefund set. Otherwise, order states 4 and 5 open the other detail screen with the
        // whole bean. Any other state opens the main detail screen with the order id, id, state
        // and distribution method.
        adapter.setOnItemClickListener { adapter, view, i ->
            val bean = adapter.data[i] as LobbyDetailBean
            if(bean.payMethod?.contains("退款") == true){
                startActivity<TackOutAccountDetailActivity>("orderId" to bean.orderId, "isRefund" to true, "id" to bean.id)
            }else{
                when(bean.orderState) {
                    4,5 ->{
                        startActivity<TackOutAccountDetailOtherActivity>("data" to bean)
                    }else ->{
                        startActivity<TackOutAccountDetailActivity>(
                            "orderId" to bean.orderId,
                            "id" to bean.id,
                            "state" to bean.orderState,
                            "finishDistributionMethod" to bean.finishDistributionMethod
                        )
                    }
                }
            }
        }
    }
    override fun lazyLoad() {
        autoRefresh()
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_only_list
    }

    private var pageDate:String? = "null"

    override fun argumentsParam(arguments: Bundle) {
        // A fixed default is used when the arguments carry no pageDate.
        pageDate = arguments.getString("pageDate","2021-5-1")
    }
    /**
     * 加载数据
     */
    fun loadData(){
        // pageIndex and pageSize are sent as strings, together with the current pageDate.
        presenter.queryTakeawayByAppP(requireContext(), PageHttpBean(pageIndex.toString(),pageSize.toString(), pageDate))
    }



    override fun queryTakeawayByAppV(lobbyDetail: LobbyDetail) {
        // A null or empty records list is replaced by a new empty list, so setListData always
        // receives a non-null list.
        val data: List<LobbyDetailBean> = lobbyDetail.items?.records.let {
            if(it != null && it.size > 0) {
                it
            }else{
                arrayListOf()
            }
        }
        this.setListData(data)
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(requireContext(),msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }
}
