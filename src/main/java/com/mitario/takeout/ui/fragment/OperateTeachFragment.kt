/*
 * Shows a paged list of operation tutorials, loaded through ExtensionPresenter and shown by
 * OperateAdapter. Refresh resets pageIndex to 1 and load-more increments it, and both then call
 * loadData, which sends the page index and size to queryAppOperationP. The result arrives in
 * queryAllPrinterBrandV. That method clears old rows only for page 1 and otherwise keeps them,
 * before handing the records to setListData.
 */
package com.mitario.takeout.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.AppOperationHttpBean
import com.torsavan.provider.been.http.RequestPage
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AppOperationBean
import com.mitario.takeout.been.json.AppOperationListBean
import com.mitario.takeout.been.json.ExtensionLIstBean
import com.mitario.takeout.mvp.extension.ExtensionPresenter
import com.mitario.takeout.mvp.extension.ExtensionView
import com.mitario.takeout.ui.adapter.OperateAdapter

//推广教程
class OperateTeachFragment : BaseListMvpFragment<ExtensionView, ExtensionPresenter, AppOperationBean, BaseViewHolder>(),
    ExtensionView {

    override fun initLayoutRes(): Int {
        return R.layout.fragment_list
    }

    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    override fun initAdapter(): BaseQuickAdapter<AppOperationBean, BaseViewHolder> {
        return OperateAdapter()
    }

    override fun createPresenter(): ExtensionPresenter {
        return ExtensionPresenter()
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    /**
     * The first load runs with the current pageIndex, without the reset to 1 that getRefreshData
     * does.
     */
    override fun lazyLoad() {
        loadData()
    }

    override fun queryAllPrinterBrandV(appOperationListBean: AppOperationListBean) {
        if (pageIndex==1){
            //说明是第一页，则清除之前的数据
            adapter.data.clear()
        }
        setListData(appOperationListBean.records)
    }

    override fun queryByTypeV(mutableList: MutableList<ExtensionLIstBean>) {
        super.queryByTypeV(mutableList)

    }
    fun loadData() {
        // Hides the rv_extension_tab list in the fragment_list layout. This needs the view to
        // exist, since requireView throws otherwise.
        requireView().findViewById<RecyclerView>(R.id.rv_extension_tab).visibility = View.GONE
        // Page index and size go into RequestPage as strings, so page 2 becomes "2".
        val appOperationHttpBean= AppOperationHttpBean(requestPage = RequestPage(pageIndex.toString(),pageSize.toString()))
        presenter.queryAppOperationP(requireContext(),appOperationHttpBean)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Item taps open each tutorial's detail page through the singleton
        // OperateTeachItemClickListener.
        adapter.setOnItemClickListener(OperateTeachItemClickListener)
    }

}
