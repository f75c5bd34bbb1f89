/*
 * Sends each request through mainService and, on success, turns the response into typed values
 * passed to modelHandler; on failure it passes the error msg to modelHandler.showToast.
 * modelHandler must be assigned before any method runs, which PresellPresenter does in its init
 * block. List results differ in shape: some arrive wrapped in a records field, one as a bare
 * array. Every request passes true as the last argument to callBackRequest.
 */
package com.mitario.takeout.mvp.presell

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.been.RefundOrderBean
import com.mitario.takeout.mvp.BaseMainModel

class PresellModel : BaseMainModel<PresellHandler>() {
    fun queryGroupByAppM(context: Context, map: Map<String, String>) {
        mainService.queryGroupByApp(map = map)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // data is parsed as a JSON object whose records field holds the array, for
                        // example {"records":[...]}, and the handler accepts a nullable list.
                        val records = JSONObject.parseObject(responseBeen.data)
                        val tempList = JSON.parseArray(records.getString("records"), PresellListBean::class.java)
                        modelHandler.queryGroupByAppH(tempList)
                    }

                    // This is the shared failure path: the message goes to a toast and no result
                    // method is called, so the view gets no list or value for this request.
                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.showToast(msg)
                    }
                }, true)
    }

    fun getRebateOrderListsM(context: Context, map: Map<String, String>) {
        mainService.getRebateOrderLists(map = map)
                .callBackRequest(context, object : LoadingCallBack() {

                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.showToast(msg)
                    }
                }, true)
    }

    fun queryRefundOrderM(context: Context, map: Map<String, String>) {
        mainService.queryRefundOrder(map = map)
                .callBackRequest(context, object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val records = JSONObject.parseObject(responseBeen.data)
                        val tempList = JSON.parseArray(records.getString("records"), RefundOrderBean::class.java)
                        modelHandler.queryRefundOrderH(tempList)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        modelHandler.showToast(msg)
                    }
                }, true)
    }

    fun orderRefundM(context: Context, map: Map<String, String>) {
        mainService.orderRefund(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Forwards the response msg rather than data; if msg is null, Kotlin's toString
                // turns it into the text null.
                modelHandler.orderRefundH(responseBeen.msg.toString())
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    fun shopBalanceIsFullM(context: Context, map: Map<String, String>) {
        mainService.shopBalanceIsFull(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Forwards data as text; a null data reaches the handler as the string null.
                modelHandler.shopBalanceIsFullH(responseBeen.data.toString())
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    fun pageRebateOrderM(context: Context, map: Map<String, String>) {
        mainService.pageRebateOrder(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Here data itself is the JSON array, with no records wrapper, unlike
                // queryGroupByAppM and queryRefundOrderM.
                val records = JSON.parseArray(responseBeen.data, RebateOrderBean::class.java)
                modelHandler.pageRebateOrderH(records)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    /**
     * Takes no map, unlike every other request in this class.
     */
    fun getCustomerDiscountM(context: Context) {
        mainService.getCustomerDiscount().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val value = (responseBeen.data ?: "0").toDouble()
                modelHandler.getCustomerDiscountH(value)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }
}
