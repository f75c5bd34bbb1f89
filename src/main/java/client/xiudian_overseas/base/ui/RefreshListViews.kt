package client.xiudian_overseas.base.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.widget.refresh.MySmartRefreshHeader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import ezy.ui.layout.LoadingLayout

/**
 * The views of a paged list screen, found in [root] by their ids refresh (SmartRefreshLayout),
 * lv (RecyclerView) and frame_loading (LoadingLayout), and the paging they share: a pull (or
 * autoRefresh) calls [onRefresh] and the next page replaces the rows; reaching the end calls
 * [onLoadMore] and the next page is appended.
 */
internal class RefreshListViews<D, H : BaseViewHolder>(
    root: View,
    val adapter: BaseQuickAdapter<D, H>?,
    layoutManager: RecyclerView.LayoutManager,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit
) {
    val refresh: SmartRefreshLayout? = root.findViewById(R.id.refresh)
    val loading: LoadingLayout? = root.findViewById(R.id.frame_loading)
    var isRefresh = false

    init {
        refresh?.setRefreshHeader(MySmartRefreshHeader(root.context))
        refresh?.setRefreshFooter(ClassicsFooter(root.context))
        root.findViewById<RecyclerView>(R.id.lv)?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        loading?.setLoading(R.layout.item_loading)
        loading?.setEmpty(R.layout.common_empty_content)
        refresh?.setOnRefreshListener {
            isRefresh = true
            onRefresh()
        }
        refresh?.setOnLoadMoreListener {
            isRefresh = false
            onLoadMore()
        }
    }

    /** Shows one page: after a refresh it replaces the rows, otherwise it is appended. */
    fun setListData(list: List<D>?, pageSize: Int) {
        // A full page means more may follow.
        if (list != null) refresh?.setEnableLoadMore(list.size >= pageSize)
        if (isRefresh) adapter?.setNewInstance(list?.toMutableList()) else adapter?.addData(list ?: ArrayList())
        if (adapter != null && adapter.data.isEmpty()) loading?.showEmpty() else loading?.showContent()
        refresh?.finishRefresh()
        refresh?.finishLoadMore()
        isRefresh = false
    }
}
