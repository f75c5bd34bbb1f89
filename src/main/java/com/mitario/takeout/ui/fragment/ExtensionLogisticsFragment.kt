/*
 * Shows a paged list of promotional templates, filtered by one of three hard-coded tabs in a
 * horizontal row. Refresh and load-more set pageIndex and call loadData, which asks
 * ExtensionPresenter for the current tab's index and page. queryByTypeV tags each returned item
 * with the tab name before handing the list to setListData. Tapping an item opens
 * ModelDetailsActivity with that item as JSON.
 */
package com.mitario.takeout.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AppOperationListBean
import com.mitario.takeout.been.json.ExtensionLIstBean
import com.mitario.takeout.been.json.TabBean
import com.mitario.takeout.mvp.extension.ExtensionPresenter
import com.mitario.takeout.mvp.extension.ExtensionView
import com.mitario.takeout.ui.activity.extension.ModelDetailsActivity
import com.mitario.takeout.ui.adapter.AdapterExtensionTab
import com.mitario.takeout.ui.adapter.ExtensionAdapter

import org.jetbrains.anko.startActivity

/**
 * 推广物料
 */
class ExtensionLogisticsFragment : BaseListMvpFragment<ExtensionView, ExtensionPresenter, ExtensionLIstBean, BaseViewHolder>(), ExtensionView {
    var tabAdapter: AdapterExtensionTab? = null
    /**
     * Set to the first tab in initView before the first autoRefresh, and changed on each tab tap.
     */
    private var curTab: TabBean? = null;
    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_list
    }

    override fun lazyLoad() {

    }

    override fun initAdapter(): BaseQuickAdapter<ExtensionLIstBean, BaseViewHolder> {
        return ExtensionAdapter()
    }

    override fun queryAllPrinterBrandV(appOperationListBean: AppOperationListBean) {
        super<ExtensionView>.queryAllPrinterBrandV(appOperationListBean)
    }

    override fun getRefreshData() {
        // Refresh restarts at page 1, and load-more increments first, so after a refresh the next
        // load-more requests page 2.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<RecyclerView>(R.id.rv_extension_tab).run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            tabAdapter = AdapterExtensionTab()
            adapter = tabAdapter
            val list = mutableListOf<TabBean>()
            val bean1 = TabBean()
            bean1.index = "0"
            // cs marks the selected tab, and only the first one starts selected, matching curTab.
            bean1.cs = true
            bean1.name = "通用行业模版"
            list.add(bean1)
            curTab = bean1
            val bean2 = TabBean()
            bean2.index = "1"
            bean2.name = "DM单"
            list.add(bean2)
            val bean3 = TabBean()
            bean3.name = "X展架"
            bean3.index = "2"
            list.add(bean3)
            tabAdapter?.setList(list)
            tabAdapter?.setOnItemClickListener { adapter, view, position ->
                val data = adapter.data as MutableList<TabBean>
                // Clearing every flag before setting the tapped one leaves exactly one tab
                // selected, and notifyDataSetChanged redraws all rows since any of them may have
                // changed.
                data.forEach {
                    it.cs = false
                }
                data[position].cs = true
                curTab = data[position]
                adapter.notifyDataSetChanged()
                autoRefresh()
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ExtensionLIstBean
            // The whole item goes to the detail screen as a fastjson string under itemData,
            // including the tabName set in queryByTypeV.
            val pairs: Array<Pair<String, String>> = arrayOf(Pair("itemData", JSON.toJSONString(bean)))
            requireActivity().startActivity<ModelDetailsActivity>(params = *pairs)
        }
        autoRefresh()
    }

    override fun createPresenter(): ExtensionPresenter {
        return ExtensionPresenter()
    }

    fun loadData() {
        // All three values are sent as strings, so with tab "1" and pageIndex 2 the request
        // carries "1", "2" and pageSize as text.
        presenter.queryByTypeP(requireContext(), "${curTab?.index}", "${pageIndex}", "${pageSize}")
    }

    override fun queryByTypeV(mutableList: MutableList<ExtensionLIstBean>) {
        mutableList.forEach {
            // Each item gets the name of the tab that is selected when the response arrives.
            it.tabName = curTab?.name
        }
        setListData(mutableList)
    }

}
