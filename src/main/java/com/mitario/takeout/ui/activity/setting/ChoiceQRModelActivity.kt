/*
 * Lists templates in a two-column grid and, when a cell's choose button is tapped, saves that
 * template's id and path under the "template" and "template_path" keys of the param store, then
 * closes the page. initView sets up the grid and the click handling before it calls loadData,
 * which hands this activity to the presenter. getTemplatesV fills the adapter with the templates
 * it receives and turns off load-more.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ui.activity.BaseGridMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TemplatesBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.adapter.QRModelAdapter

/**
 * Template chooser page.
 */
class ChoiceQRModelActivity : BaseGridMvpActivity<SettingView, SettingPresenter, TemplatesBean, BaseViewHolder>(), SettingView {

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    override fun initAdapter(): BaseQuickAdapter<TemplatesBean, BaseViewHolder> = QRModelAdapter()

    override fun initIntentData(intent: Intent) {
    }

    override fun getRefreshData() {
        pageIndex = 1
    }

    override fun getLoadMoreData() {
        pageIndex++
    }

    override fun initView() {
        super.initView()
        grid?.layoutManager = GridLayoutManager(this, 2)
        // The choose button's id must be registered here for the child click listener below to
        // fire for it.
        adapter?.addChildClickViewIds(R.id.tv_choice_temple)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as TemplatesBean

            when (view.id) {
                R.id.tv_choice_temple -> {
                    // Remember the chosen template and its path for later QR generation
                    getParamDao().setValue("template", item?.id!!)
                    getParamDao().setValue("template_path", item?.path!!)
                    // Both values are force-unwrapped first, so a template with a null id or path
                    // throws and finish is never reached.
                    finish()
                }
            }
        }
        // The first load comes after the layout manager and listeners are in place, so any result
        // lands in the configured grid.
        loadData()
    }

    override fun getTemplatesV(templates: List<TemplatesBean>) {
        setListData(templates)
        // The whole list comes from one unpaged request, so there is no next page to load.
        mRefresh?.setEnableLoadMore(false)
    }

    fun loadData() {
        presenter.getTemplatesP(this)
    }

    override fun initLayoutView(): Int = R.layout.activity_choice_qr_model
}
