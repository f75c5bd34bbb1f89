package client.xiudian_overseas.base.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.RefreshListViews

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import ezy.ui.layout.LoadingLayout

/**
 * A paged list screen with a presenter; its layout holds refresh, lv and frame_loading (see
 * RefreshListViews). getRefreshData/getLoadMoreData load a page and hand it to setListData.
 */
abstract class BaseListMvpActivity<V : IBaseView, P : BasePresenter<V>, D, H : BaseViewHolder> :
    BaseMvpActivity<V, P>() {

    private var listViews: RefreshListViews<D, H>? = null

    val mRefresh: SmartRefreshLayout?
        get() = listViews?.refresh
    val mAdapter: BaseQuickAdapter<D, H>?
        @JvmName("mAdapterProperty") get() = listViews?.adapter
    val frame_loading: LoadingLayout?
        @JvmName("frameLoadingProperty") get() = listViews?.loading
    val isRefresh: Boolean
        @JvmName("isRefreshProperty") get() = listViews?.isRefresh == true

    //从第一页开始
    var pageIndex = 1
        @JvmName("pageIndexProperty") get
        @JvmName("setPageIndexProperty") set
    //每页最大10条数据
    var pageSize = 10
        @JvmName("pageSizeProperty") get

    /** Assigning a page is the same as [setListData]. */
    var listData: List<D>?
        get() = mAdapter?.data
        @JvmName("assignListData") set(value) = setListData(value)

    fun getMAdapter(): BaseQuickAdapter<D, H>? = mAdapter

    fun getFrame_loading(): LoadingLayout? = frame_loading

    fun isRefresh(): Boolean = isRefresh

    fun getPageIndex(): Int = pageIndex

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun getPageSize(): Int = pageSize

    abstract fun initAdapter(): BaseQuickAdapter<D, H>?

    abstract fun getRefreshData()

    abstract fun getLoadMoreData()

    /** The layout manager of the list; BaseGridMvpActivity lays it out as a grid. */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun initView() {
        listViews = RefreshListViews(window.decorView, initAdapter(), createLayoutManager(), ::getRefreshData, ::getLoadMoreData)
    }

    fun setListData(list: List<D>?) {
        // a first page replaces the rows, also when a page loads without a pull (e.g. a new search key)
        if (pageIndex == 1) listViews?.isRefresh = true
        listViews?.setListData(list, pageSize)
    }

    fun autoRefresh() {
        mRefresh?.autoRefresh()
    }

    fun enableRefresh(enable: Boolean) {
        mRefresh?.setEnableRefresh(enable)
    }

    fun setEmpty(res: Int) {
        frame_loading?.setEmpty(res)
    }
}
