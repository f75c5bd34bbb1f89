/*
 * Connects VipManagementView to VipManagementModel. Each public method forwards the caller's
 * context and arguments to the matching model request. Results come back through an anonymous
 * VipManagermentHandler that relays them to the view. Because view is nullable, a result that
 * arrives while no view is present is dropped.
 */
package com.mitario.takeout.mvp.vip

import android.content.Context

import com.selmera.client.mvp.BaseMainPresenter
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.json.ChartVipBean
import com.mitario.takeout.been.json.VipManageMentBean

/**
 * 会员管理
 */
class VipManagementPresenter: BaseMainPresenter<VipManagementView>() {
    /**
     * createModel returns a general type, so the cast is needed to reach the model's own request
     * methods.
     */
    private val model = createModel(VipManagementModel()) as VipManagementModel
    /**
     * getDataH and failH have empty bodies, so results from getDataP never reach the view.
     */
    private var handler = object : VipManagermentHandler {
        override fun getDataH(bean: VipManageMentBean) {

        }
        override fun incomeStaticsChartsH(mutableList: List<ChartVipBean>?) {
            // A new mutable copy is passed to the view; a null list stays null.
            view?.incomeStaticsChartsV(mutableList?.toMutableList())
        }

        override fun memberStatisticsH(bean: MemberStatisticsBean) {
            view?.memberStatisticsV(bean)
        }

        override fun memberStatisticsByTimeH(bean: MemberStatisticsBean) {
            view?.memberStatisticsByTimeV(bean)
        }

        override fun failH() {

        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    /**
     * Properties and init blocks run in declaration order, so handler exists here, and it is
     * attached before any request method can be called.
     */
    init {
        model.modelHandler = handler
    }

    /**
     * 获取会员管理数据
     */
    fun getDataP(context: Context,map: Map<String, String>) {
        model.getVipManagementM(context,map)
    }


    fun memberCountByTimeP(context: Context, map: Map<String, String>) {
        model.memberCountByTimeM(context,map)
    }

    fun memberStatisticsP(context: Context) {
        model.memberStatisticsM(context)
    }


    fun memberStatisticsByTimeP(context: Context,timeState:String) {
        model.memberStatisticsByTimeM(context,timeState)
    }
}
