/*
 * Sends the advertisement-related requests through mainService and turns each reply into a call on
 * the AdvertisementHandler held in modelHandler, so that handler must be assigned before any
 * method runs. Every method follows the same path: start the request with callBackRequest and a
 * LoadingCallBack, then unwrap or parse ResponseBeen.data on success. On failure, every method
 * passes the error message to showToast. Plain-text replies get a fallback value when data is
 * null, and JSON replies are parsed with fastjson into beans before reaching the handler.
 */
package com.mitario.takeout.mvp.advertisement

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.been.http.AdBean
import com.torsavan.provider.been.http.AdPayToErBean
import com.torsavan.provider.been.http.AdvertisementQualificationBean
import com.mitario.takeout.been.AdAptitudebean
import com.mitario.takeout.been.AdDetailedInfoBean
import com.mitario.takeout.been.AdNumberBean
import com.mitario.takeout.been.json.AdvertisementIndustryBean
import com.mitario.takeout.mvp.BaseMainModel

import kotlin.collections.Map

class AdvertisementModel : BaseMainModel<AdvertisementHandler>() {

    /**
     * Forwards the qualification state as raw text; a null data field becomes "0", so the handler
     * never receives null.
     */
    fun checkUploadQualificationStateM(context: Context) {
        mainService.checkUploadQualificationState().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.checkUploadQualificationStateH(responseBeen.data ?: "0")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * Uses the same null-to-"0" fallback, so a missing balance reaches the handler as "0".
     */
    fun getShopBalanceM(context: Context) {
        mainService.getShopBalance().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.getShopBalanceH(responseBeen.data ?: "0")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * The ad count also falls back to "0" when data is null.
     */
    fun countShopAdM(context: Context) {
        mainService.countShopAd().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.countShopAdH(responseBeen.data ?: "0")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }


    /**
     * Parses data as a JSON array of industry beans; when the parse yields null, for example
     * because data itself is null, a fixed failure toast is shown instead of calling the handler.
     */
    fun listIndustryAndCodeM(context: Context) {
        mainService.listIndustryAndCode().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                val obj = JSON.parseArray(responseBeen.data, AdvertisementIndustryBean::class.java)

                if (obj != null)
                    modelHandler.listIndustryAndCodeH(obj)
                else
                    modelHandler.showToast("获取行业信息失败")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, false)
    }


    /**
     * Unlike the other text replies, this forwards responseBeen.msg rather than data, and falls
     * back to a fixed success text when msg is null.
     */
    fun uploadQualificationStateM(context: Context, bean: AdvertisementQualificationBean) {
        mainService.uploadQualificationState(bean = bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.uploadQualificationStateH(responseBeen.msg ?: "创建成功")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * Forwards data, or an empty string when data is null; addAdM, updateShowTypeM and hasPayM use
     * this empty fallback rather than "0".
     */
    fun addAdM(context: Context, bean: AdBean) {
        mainService.addAd(bean = bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.addAdH(responseBeen.data ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * Sends the pay bean and passes the reply data on as text, empty when null.
     */
    fun updateShowTypeM(context: Context, bean: AdPayToErBean) {
        mainService.updateShowType(bean = bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {


                modelHandler.updateShowTypeH(responseBeen.data ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)

    }


    /**
     * Parses data into one AdNumberBean; if the parse gives null, the server's msg is shown as a
     * toast instead, or an empty string when msg is also null. This is the only call that leaves
     * out the last callBackRequest argument, so that parameter's default applies.
     */
    fun getAdDataByTypeM(context: Context, map: Map<String, String>) {
        mainService.getAdDataByType(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val obj = JSON.parseObject(responseBeen.data, AdNumberBean::class.java)

                if (obj != null)
                    modelHandler.getAdDataByTypeH(obj)
                else
                    modelHandler.showToast(responseBeen.msg ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * Uses the same parse-or-toast handling as getAdDataByTypeM, but parses into
     * AdDetailedInfoBean.
     */
    fun getAdAPPDetailM(context: Context, map: Map<String, String>) {
        mainService.getAdAPPDetail(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val obj = JSON.parseObject(responseBeen.data, AdDetailedInfoBean::class.java)

                if (obj != null)
                    modelHandler.getAdAPPDetailH(obj)
                else
                    modelHandler.showToast(responseBeen.msg ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * The paged reply's data is a JSON object whose "records" field holds the array of ads.
     */
    fun pageShopAPPAdM(context: Context, map: Map<String, String>) {
        mainService.pageShopAPPAd(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                // A null data field is passed on as a null list rather than shown as a toast, so
                // pageShopAPPAdH must accept null.
                if (responseBeen.data == null) {
                    modelHandler.pageShopAPPAdH(null)
                } else {
                    // For data {"records":[{...},{...}]}, records is read back as text and then
                    // parsed into a two-element list of AdDetailedInfoBean.
                    val obj = JSONObject.parseObject(responseBeen.data)
                    val data =
                            JSON.parseArray(obj.getString("records"), AdDetailedInfoBean::class.java)

                    modelHandler.pageShopAPPAdH(data)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * The payment check forwards data as text, using an empty string when data is null.
     */
    fun hasPayM(context: Context, map: Map<String, String>) {
        mainService.hasPay(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.hasPayH(responseBeen.data ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * Reverses the null check used elsewhere: null data shows the server msg as a toast, while
     * non-null data is parsed into AdAptitudebean and handed to the handler.
     */
    fun findVoByShopIdM(context: Context) {
        mainService.findVoByShopId().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                if (responseBeen.data == null) {
                    modelHandler.showToast(responseBeen.msg ?: "")
                } else {
                    val obj = JSON.parseObject(responseBeen.data, AdAptitudebean::class.java)
                    modelHandler.findVoByShopIdH(obj)
                }

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

}
