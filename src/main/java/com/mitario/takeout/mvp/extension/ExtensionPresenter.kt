/*
 * Connects ExtensionView to ExtensionModel. The two P methods forward their arguments to the model
 * unchanged, and the anonymous handler passes each result on to the attached view. A result is
 * dropped when no view is attached. Both properties are initialized in declaration order before
 * the init block registers the handler on the model.
 */
package com.mitario.takeout.mvp.extension

import android.content.Context

import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.AppOperationHttpBean
import com.mitario.takeout.been.json.AppOperationListBean
import com.mitario.takeout.been.json.ExtensionLIstBean

class ExtensionPresenter :BaseMainPresenter<ExtensionView>(){
    private val extensionModel : ExtensionModel = createModel(ExtensionModel()) as ExtensionModel
    private val extensionHandler = object :ExtensionHandler{
        override fun showToast(msg: String) {
            super.showToast(msg)
        }

        override fun singleHandler(msg: String, is_know: Boolean) {
            super.singleHandler(msg, is_know)
        }

        // The result of queryAppOperationP arrives here under the printer-brand callback name.
        override fun queryAllPrinterBrandH(appOperationListBean: AppOperationListBean) {
            view?.queryAllPrinterBrandV(appOperationListBean)
        }

        override fun queryByTypeH(mutableList: MutableList<ExtensionLIstBean>) {
            view?.queryByTypeV(mutableList)
        }

    }

    init {
        extensionModel.setModelHandler(extensionHandler)
    }


    fun queryAppOperationP(context: Context,appOperationHttpBean: AppOperationHttpBean){
        extensionModel.queryAppOperationM(context,appOperationHttpBean)
    }

    fun queryByTypeP(context: Context,type:String,pageInde: String,pageSize:String){
        extensionModel.queryByTypeM(context,type,pageInde,pageSize)
    }
}
