package client.xiudian_overseas.base.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A paged list screen laid out as a grid of two columns. */
abstract class BaseGridMvpActivity<V : IBaseView, P : BasePresenter<V>, D, H : BaseViewHolder> :
    BaseListMvpActivity<V, P, D, H>() {

    val adapter: BaseQuickAdapter<D, H>?
        get() = mAdapter

    /** The grid (the layout's lv). */
    val grid: RecyclerView?
        get() = findViewById(R.id.lv)

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(this, 2)
}
