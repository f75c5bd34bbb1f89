package com.mitario.takeout.been.json.active

import com.mitario.takeout.mvp.merchant.CenterActivityBean
import java.io.Serializable

/**
 * desc   : 活动
 */
class ActivityAllBean : Serializable {
    /**
     * Serializable, so the nested info objects must also be Serializable when set, or writing this
     * object fails.
     */
    var activityId: String? = null//活动ID
    var activityType: String? = null//活动类型
    var activityContent: String? = null//活动内容
    var activityState: String? = null//活动状态
    var consumeState: String? = null//消费状态
    var createTime: String? = null//创建时间
    var startTime: String? = null//开始时间
    var endTime: String? = null//结束时间
    var activityBusiness: String? = null//适用业务 1外卖 2堂食 3通用
    var goodsIdList: String? = null//参与商品id列表
    var marketingTicketInfo: AllTickBean? = null//优惠券的基础信息
    var activityInfo: AllEnoughDiscountBean? = null// 全场满减的基础信息
    var newCustomerDiscountInfo: AllNewCustomerDiscountBean? = null//新客特惠的基础信息

    /**
     * This activity in the form its editors read from their extra ("active" in
     * ActiveUserDetailsActivity and EnoughAccountDiscountAddActivity, "activityAllBean" in
     * AddCouponActivity), as CenterActivity hands them its rows.
     */
    fun toCenterActivityBean() = CenterActivityBean().also { bean ->
        bean.id = activityId?.toIntOrNull()
        bean.activityType = activityType?.toIntOrNull()
        bean.baseActivityInfo = CenterActivityBean.BaseActivityInfo().apply {
            id = bean.id
            activityBusiness = this@ActivityAllBean.activityBusiness
            startTime = this@ActivityAllBean.startTime?.toLongOrNull()
            endTime = this@ActivityAllBean.endTime?.toLongOrNull()
            discount = newCustomerDiscountInfo?.discount?.toDoubleOrNull()
            ticketMoney = marketingTicketInfo?.ticketMoney?.toDoubleOrNull()
            fullPrice = marketingTicketInfo?.fullPrice?.toDoubleOrNull()
            maxNum = marketingTicketInfo?.maxNum?.toIntOrNull()
        }
    }
}
