/*
 * Declares the screen callbacks for member-management results. Only memberStatisticsV and
 * memberStatisticsByTimeV lack default bodies, so every implementing screen must provide those
 * two.
 */
package com.mitario.takeout.mvp.vip

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.json.ChartVipBean
import com.mitario.takeout.been.json.VipManageMentBean

/**
 * 会员管理
 */
interface VipManagementView: BaseMainView {
    /**
     * 获取会员管理数据
     */
    fun getShopOrderCountV(bean: VipManageMentBean){}
    /**
     * The list may be null when the response payload was empty.
     */
    fun incomeStaticsChartsV(mutableList: MutableList<ChartVipBean>?){}
    fun memberStatisticsV(bean: MemberStatisticsBean)
    fun memberStatisticsByTimeV(bean: MemberStatisticsBean)
}
