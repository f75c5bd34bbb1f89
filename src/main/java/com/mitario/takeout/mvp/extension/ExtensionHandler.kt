/*
 * Declares the callbacks ExtensionModel uses to return parsed results, in addition to the shared
 * BaseMainHandler callbacks.
 */
package com.mitario.takeout.mvp.extension

import com.mitario.takeout.been.json.AppOperationListBean
import com.mitario.takeout.been.json.ExtensionLIstBean
import com.mitario.takeout.mvp.BaseMainHandler

interface ExtensionHandler  : BaseMainHandler{
    fun queryAllPrinterBrandH(appOperationListBean: AppOperationListBean)
    fun queryByTypeH(mutableList:MutableList<ExtensionLIstBean>)
}
