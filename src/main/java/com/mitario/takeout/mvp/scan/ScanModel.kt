package com.mitario.takeout.mvp.scan

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.been.http.DtoBean
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean
import com.mitario.takeout.mvp.BaseMainModel

/**
 * Each method builds one request, runs it through callBackRequest and hands the outcome to
 * modelHandler, which must be set before any call.
 */
class ScanModel : BaseMainModel<ScanHandler>(){

    //获取二维码订单详情
    fun newScanPickingUpM(context: Context, orderId: String) {
        callBackRequest(mainService.newScanPickingUp(orderId),context,object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.code == "1000"){
                    // The data string is parsed into a NewScanPickingUpBean, and the !! below
                    // throws if the parse yields null.
                    var bean: NewScanPickingUpBean? = JSON.parseObject(responseBeen.data,NewScanPickingUpBean::class.java)
                    modelHandler.newScanPickingUpH(bean!!)
                }else if (responseBeen.code == "10028"){
                    modelHandler.newScanPickingUpERRORH(responseBeen)
                }else if (responseBeen.code == "10029"){
                    modelHandler.newScanPickingUpERRORH(responseBeen)
                }
            }
            override fun callBackFail(e: Throwable, msg: String) {
                // On a failed request the only feedback is a toast of the message.
                modelHandler.showToast(msg)
            }
        },true)
    }

    //二维码核销
    fun newCheckPredictCodeM(context: Context, predictCode: String) {
        val map: MutableMap<String, String> = HashMap()
        map["predictCode"] = predictCode.toString()
        // The response is handled exactly like newScanPickingUpM, so the view gets the same
        // callbacks for a predict code as for an order id.
        callBackRequest(mainService.newCheckPredictCode(map),context,object:LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.code == "1000"){
                    var bean: NewScanPickingUpBean? = JSON.parseObject(responseBeen.data,NewScanPickingUpBean::class.java)
                    modelHandler.newScanPickingUpH(bean!!)
                }else if (responseBeen.code == "10028"){
                    modelHandler.newScanPickingUpERRORH(responseBeen)
                }else if (responseBeen.code == "10029"){
                    modelHandler.newScanPickingUpERRORH(responseBeen)
                }
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }

    //核销
    fun writeOffM(context: Context, predictId: String) {
        callBackRequest(mainService.writeOff(predictId),context,object: LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The whole response is passed on whatever its code, so the receiver has to check
                // the code itself.
                modelHandler.writeOffH(responseBeen)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }
    //扫码支付
    fun scanOrderPayM(context: Context, dtoBean: DtoBean) {
        callBackRequest(mainService.generateQr(dtoBean),context,object: LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only code 1000 reaches the view, with data as a string; any other code is
                // dropped silently.
                if (responseBeen.code == "1000"){
                    modelHandler.scanOrderPayH(responseBeen.data.toString())
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }

    //扫码结果
    fun scanOrderResultM(context: Context, code: String) {
        val map: MutableMap<String, String> = HashMap()
        map["outTradeNo"] = code.toString()
        callBackRequest(mainService.scanOrderResult(map),context,object: LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.code == "1000"){
                    // The data is parsed twice: first as an object whose "message" field holds a
                    // JSON string, then that string as a ScanOrderResultBean, for example data
                    // {"message":"{...}"}.
                    var mj: String? = JSONObject.parseObject(responseBeen.data).getString("message")
                    var bean: ScanOrderResultBean?= JSONObject.parseObject(mj,ScanOrderResultBean::class.java)
                    // Every code 1000 result goes to scanOrderResultFailH, and the !! throws if
                    // the inner parse gives null.
                    modelHandler.scanOrderResultFailH(bean!!)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }

}
