/*
 * Declares the callbacks that VipManagementModel uses to report parsed results and messages. The
 * presenter implements them and relays each one to its view.
 */
package com.mitario.takeout.mvp.vip

import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.json.ChartVipBean
import com.mitario.takeout.been.json.VipManageMentBean
import com.mitario.takeout.mvp.BaseMainHandler

/**
 * 会员管理
 */
interface VipManagermentHandler: BaseMainHandler {
    /**
     * 获取会员管理数据
     */
    fun getDataH(bean: VipManageMentBean)
    /**
     * This receives null when the trend response payload was empty.
     */
    fun incomeStaticsChartsH(mutableList: List<ChartVipBean>?)
    fun failH()

    fun memberStatisticsH(bean: MemberStatisticsBean)
    fun memberStatisticsByTimeH(bean: MemberStatisticsBean)
}
