/*
 * Shows a paged list as a grid inside a SmartRefreshLayout, with loading and empty states from a
 * LoadingLayout. initView finds the refresh layout, the RecyclerView and the loading layout by id,
 * applies a grid with `lines` columns and `spaces` spacing, attaches the subclass's adapter and
 * then wires the refresh and load-more listeners. Each listener sets the isRefresh flag and calls
 * the subclass's getRefreshData or getLoadMoreData. The subclass hands each page back through
 * setListData, which replaces or appends data, switches load-more on or off, picks the empty or
 * content state and stops both animations.
 */
package client.xiudian_overseas.base.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.common.IPageManager
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.widget.SpacesItemDecoration
import client.xiudian_overseas.base.widget.refresh.MySmartRefreshHeader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import ezy.ui.layout.LoadingLayout

abstract class BaseListMoreLineActivity<D,H : BaseViewHolder>  : BaseActivity(),
    IPageManager {

    private var mRefresh: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    protected var mAdapter: BaseQuickAdapter<D, H>? = null
        @JvmName("mAdapterProperty") get
        @JvmName("setMAdapterProperty") set
    private var frame_loading: LoadingLayout? = null

    /**
     * Set by the refresh listener and cleared by the load-more listener and at the end of
     * setListData; it decides whether the next page replaces the adapter data or is appended to
     * it.
     */
    private var isRefresh = false

    //从第一页开始
    override var pageIndex = 1
    //每页最大10条数据
    override var pageSize = 10

    /***
     * 默认2行
     * */
    var lines = 2

    /***
     * 默认间距为6
     * */
    var spaces = 6

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        initRefreshView()
    }


    private fun initRefreshView() {
        mRefresh = findViewById(R.id.refresh)
        val header = MySmartRefreshHeader(this)
        mRefresh!!.setRefreshHeader(header)
        mRefresh!!.setRefreshFooter(ClassicsFooter(this))

        mRecyclerView = findViewById(R.id.lv)

        // lines and spaces are read only here, so they must be set before initView runs; with
        // lines = 2 each grid row holds two items.
        val gridLayoutManager = GridLayoutManager(this, lines)
        val space = SpacesItemDecoration(this, spaces)
        mRecyclerView!!.addItemDecoration(space)
        mRecyclerView!!.layoutManager = gridLayoutManager

        frame_loading = findViewById(R.id.frame_loading)

        frame_loading!!.setLoading(R.layout.item_loading)

        frame_loading!!.setEmpty(R.layout.common_empty_content)

        // A null result from initAdapter makes setListData skip every data update and always show
        // the content state.
        setAdapter()

        initRefreshListener()
    }

    protected fun setEmpty(res: Int) {
        // Before initView, frame_loading is still null and the call is ignored.
        if (frame_loading != null)
            frame_loading!!.setEmpty(res)
    }


    /***
     * 设置适配器
     * */
    private fun setAdapter() {
        mAdapter = initAdapter()
        mRecyclerView?.adapter = mAdapter
    }


    /***
     * 刷新与加载更多列表
     * 设置新一页数据
     * */
    protected fun setListData(listData: List<D>?) {

        val size = listData?.size

        if (listData != null) {
            // A full page means more may follow: with pageSize 10, a page of 10 keeps load-more
            // on, while a page of 7 turns it off. A null list leaves the load-more state as it
            // was.
            if (size!! >= pageSize)
                enableLoadMore(true)
            else
                enableLoadMore(false)
        }

        // A refresh replaces all items with this page, and a load-more appends it; a null page on
        // append adds an empty list, so nothing changes.
        if (isRefresh) {
            //设置新数据
            mAdapter?.setNewInstance(listData?.toMutableList())
        } else {
            //追加新数据
            mAdapter?.addData(listData ?: ArrayList())
        }

        val data = mAdapter?.data

        // The empty layout appears only when an adapter exists and holds no items after this
        // update, for example when a refresh returns an empty list.
        if (mAdapter != null && data != null && data.size == 0)
            frame_loading?.showEmpty()
        else
            frame_loading?.showContent()

        // Both animations are finished because the flag alone does not show which one is running;
        // resetting the flag makes a later call without a new refresh append its data.
        mRefresh?.finishRefresh()
        mRefresh?.finishLoadMore()
        isRefresh = false
    }



    protected fun autoRefresh() {
        mRefresh?.autoRefresh()
    }

    protected fun enableRefresh(isRefresh : Boolean){
        mRefresh?.setEnableRefresh(isRefresh)
    }

    /**
     * setListData calls this after every non-null page, so the next page's size check can override
     * a value set here.
     */
    protected fun enableLoadMore(isLoadMore : Boolean){
        mRefresh?.setEnableLoadMore(isLoadMore)
    }

    protected fun enableRefreshAndLoadMore(enable : Boolean){
        enableRefresh(enable)
        enableLoadMore(enable)
    }

    /***
     * 设置刷新与加载更多监听
     * */
    private fun initRefreshListener(){
        // The flag is set before the fetch starts, so setListData knows how to merge the result.
        // Neither listener changes pageIndex, so subclasses must track which page to request.
        mRefresh?.setOnRefreshListener {
            isRefresh = true
            getRefreshData()
        }
        mRefresh?.setOnLoadMoreListener {
            isRefresh = false
            getLoadMoreData()
        }
    }


    abstract fun getLoadMoreData()
    abstract fun getRefreshData()

    /***
     * 适配器设置
     * */
    abstract fun initAdapter(): BaseQuickAdapter<D,H>?

    private fun initRefreshListener(
        refreshDate : () -> Unit,
        loadMoreData: () -> Unit
    ) {
        // Same flag handling as the parameterless version, but the fetch actions are passed in as
        // lambdas instead of abstract methods.
        mRefresh?.setOnRefreshListener {
            isRefresh = true
            refreshDate.invoke()
        }
        mRefresh?.setOnLoadMoreListener {
            isRefresh = false
            loadMoreData.invoke()
        }
    }

    protected fun getMRefresh(): SmartRefreshLayout? {
        return mRefresh
    }

    protected fun setMRefresh(mRefresh: SmartRefreshLayout?) {
        this.mRefresh = mRefresh
    }

    protected fun getMRecyclerView(): RecyclerView? {
        return mRecyclerView
    }

    protected fun setMRecyclerView(mRecyclerView: RecyclerView?) {
        this.mRecyclerView = mRecyclerView
    }

    protected fun getMAdapter(): BaseQuickAdapter<D, H>? {
        return mAdapter
    }

    protected fun setMAdapter(mAdapter: BaseQuickAdapter<D, H>?) {
        this.mAdapter = mAdapter
    }

    /**
     * Lets subclasses switch the loading, empty or content state themselves outside setListData.
     */
    protected fun getFrame_loading(): LoadingLayout? {
        return frame_loading
    }

    protected fun setFrame_loading(frame_loading: LoadingLayout?) {
        this.frame_loading = frame_loading
    }

}
