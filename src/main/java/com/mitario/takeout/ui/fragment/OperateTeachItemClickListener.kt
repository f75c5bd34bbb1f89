/*
 * Handles taps on tutorial list items by opening a web page through ARouter's /home/WebActivity
 * route.
 */
package com.mitario.takeout.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mitario.takeout.been.json.AppOperationBean

internal object OperateTeachItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast assumes the adapter's items are AppOperationBean, as OperateTeachFragment's
            // adapter is typed. The item's detailPickture becomes the page url, and the title is
            // fixed.
            val appOperationBean = adapter.data[position] as AppOperationBean
            ARouter.getInstance().build("/home/WebActivity").withString("url",appOperationBean.detailPickture).withString("title","详情").navigation()
    }
}
