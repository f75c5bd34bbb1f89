/*
 * Fetches member-management data from mainService, parses each response payload with fastjson into
 * beans, and hands the result to modelHandler. Every request goes through callBackRequest with a
 * LoadingCallBack, and both its failure path and its toast-message path end in
 * modelHandler.showToast. modelHandler must be assigned before any method here runs, because every
 * callback dereferences it; the presenter does this in its init block. The methods differ in how
 * they treat an empty payload: the chart request reports null, the statistics requests skip the
 * handler, and the management request parses without any check.
 */
package com.mitario.takeout.mvp.vip

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.json.ChartVipBean
import com.mitario.takeout.been.json.VipManageMentBean
import com.mitario.takeout.mvp.BaseMainModel

import java.util.HashMap

/**
 * 会员管理
 */
class VipManagementModel: BaseMainModel<VipManagermentHandler>() {

    /**
     * 获取会员管理数据
     */
    fun getVipManagementM(context: Context, map: Map<String, String>) {
        // The caller's map is sent unchanged as the request data.
        mainService.getVipManagement(data = map).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The whole payload is parsed as one VipManageMentBean, and the result goes to
                    // getDataH.
                    val bean = JSON.parseObject(responseBeen.data, VipManageMentBean::class.java)
                    modelHandler.getDataH(bean)
                }

                // The throwable is not passed on; only msg reaches the handler.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * 会员数量趋势(按时间周期)
     */
    fun memberCountByTimeM(context: Context, map: Map<String, String>) {
        mainService.memberCountByTime(data = map).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A null or empty payload is still reported, as null, so the handler always
                    // hears back on success, which lets a chart clear itself.
                    if (responseBeen.data.isNullOrEmpty()){
                        modelHandler.incomeStaticsChartsH(null)
                    }else{
                        // The payload is parsed as a JSON array, giving a List of ChartVipBean.
                        val bean = JSON.parseArray(responseBeen.data, ChartVipBean::class.java)
                        modelHandler.incomeStaticsChartsH(bean)
                    }

                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * 会员统计
     */
    fun memberStatisticsM(context: Context) {
        mainService.memberStatistics().callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // When this check fails, no handler method is called, so the screen keeps
                    // whatever statistics it showed before.
                    if (responseBeen.data.isNotNullOrEmpty()){
                        val bean = JSON.parseObject(responseBeen.data, MemberStatisticsBean::class.java)
                        modelHandler.memberStatisticsH(bean)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }
    /**
     * 会员统计(按时间段 timeState)
     */
    fun memberStatisticsByTimeM(context: Context,state:String) {
        // The request carries exactly one key, timeState, whose value is the caller's state string
        // passed through unchanged.
        val map = HashMap<String, String>()
        map["timeState"] = state
        mainService.memberStatisticsByTime(data = map).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (responseBeen.data.isNotNullOrEmpty()){
                        val bean = JSON.parseObject(responseBeen.data, MemberStatisticsBean::class.java)
                        modelHandler.memberStatisticsByTimeH(bean)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

}
