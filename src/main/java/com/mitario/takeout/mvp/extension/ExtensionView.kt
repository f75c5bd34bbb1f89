/*
 * Holds the callbacks the presenter calls with extension results; both default to empty bodies, so
 * a screen overrides only what it needs.
 */
package com.mitario.takeout.mvp.extension

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.json.AppOperationListBean
import com.mitario.takeout.been.json.ExtensionLIstBean

interface ExtensionView :BaseMainView{
    fun queryAllPrinterBrandV(appOperationListBean: AppOperationListBean){}
    fun queryByTypeV(mutableList:MutableList<ExtensionLIstBean>){}

}
