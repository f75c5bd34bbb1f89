/*
 * Sends two requests through mainService and parses each successful response's data with fastjson
 * before passing the result to the registered ExtensionHandler. Both failure callbacks are empty,
 * so the handler is never called when a request fails. The handler must be set before a response
 * arrives; ExtensionPresenter sets it in its init block.
 */
package com.mitario.takeout.mvp.extension

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.AppOperationHttpBean
import com.mitario.takeout.been.json.AppOperationListBean
import com.mitario.takeout.been.json.ExtensionMainBean
import com.mitario.takeout.mvp.BaseMainModel

class ExtensionModel :BaseMainModel<ExtensionHandler>(){

    /**
     *	查询应用运营数据
     */
    fun queryAppOperationM(context: Context, appOperationHttpBean: AppOperationHttpBean) {
        mainService.queryAppOperation(params = appOperationHttpBean).callBackRequest(context, object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The parsed operation data is delivered through queryAllPrinterBrandH, which is
                // the only handler method this request uses.
                val bean = JSON.parseObject(responseBeen.data, AppOperationListBean::class.java)
                getModelHandler().queryAllPrinterBrandH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {

            }

        })
    }

    /**
     * 按类型分页查询列表，无记录时返回空列表
     */
    fun queryByTypeM(context: Context,type:String,pageInde: String,pageSize:String){
        val map = mutableMapOf<String,String>()
        // The caller's pageInde is sent under the key pageCurrent. For example, type "1", pageInde
        // "2" and pageSize "10" produce {type=1, pageCurrent=2, pageSize=10}.
        map["type"] = type
        map["pageCurrent"] = pageInde
        map["pageSize"] = pageSize
        mainService.queryByType(params = map).callBackRequest(context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data,ExtensionMainBean::class.java)
                // Only records is forwarded, and a null records value becomes an empty list, so
                // the view always receives a non-null list.
                getModelHandler().queryByTypeH(bean.records ?: mutableListOf())
            }

            override fun callBackFail(e: Throwable, msg: String) {

            }

        })
    }
}
