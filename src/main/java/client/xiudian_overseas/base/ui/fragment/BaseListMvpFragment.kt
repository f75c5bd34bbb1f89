package client.xiudian_overseas.base.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.RefreshListViews

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A paged list page with a presenter; its layout holds refresh, lv and frame_loading (see
 * RefreshListViews). getRefreshData/getLoadMoreData load a page and hand it to setListData.
 */
abstract class BaseListMvpFragment<V : IBaseView, P : BasePresenter<V>, D, H : BaseViewHolder> :
    BaseMvpFragment<V, P>() {

    private lateinit var listViews: RefreshListViews<D, H>

    val adapter: BaseQuickAdapter<D, H>
        get() = listViews.adapter!!

    //从第一页开始
    var pageIndex = 1
    //每页最大10条数据
    var pageSize = 10

    abstract fun initAdapter(): BaseQuickAdapter<D, H>

    abstract fun getRefreshData()

    abstract fun getLoadMoreData()

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView(view: View) {
        listViews = RefreshListViews(view, initAdapter(), LinearLayoutManager(context), ::getRefreshData, ::getLoadMoreData)
    }

    fun setListData(list: List<D>?) {
        // a first page replaces the rows, also when a page loads without a pull (e.g. a new filter)
        if (pageIndex == 1) listViews.isRefresh = true
        listViews.setListData(list, pageSize)
    }

    fun autoRefresh() {
        listViews.refresh?.autoRefresh()
    }

    fun finishRefresh() {
        listViews.refresh?.finishRefresh()
        listViews.refresh?.finishLoadMore()
    }
}
