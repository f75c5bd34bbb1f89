package client.xiudian_overseas.base.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.RefreshListViews

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A paged list screen without a presenter (the map and place lists); its layout holds refresh,
 * lv and frame_loading (see RefreshListViews). The list is ready before initView, and
 * initViewAfter runs after it with the saved state (for views such as maps that need it).
 */
abstract class BaseListActivityNew<D, H : BaseViewHolder> : BaseActivity() {

    private lateinit var listViews: RefreshListViews<D, H>

    val adapter: BaseQuickAdapter<D, H>
        get() = listViews.adapter!!

    abstract fun initAdapter(): BaseQuickAdapter<D, H>

    abstract fun getRefreshData()

    abstract fun getLoadMoreData()

    abstract fun initViewAfter(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewAfter(savedInstanceState)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        listViews = RefreshListViews(window.decorView, initAdapter(), LinearLayoutManager(this), ::getRefreshData, ::getLoadMoreData)
    }

    override fun initView() {
    }

    fun setListData(list: List<D>?) {
        listViews.setListData(list, 10)
    }

    fun autoRefresh() {
        listViews.refresh?.autoRefresh()
    }
}
