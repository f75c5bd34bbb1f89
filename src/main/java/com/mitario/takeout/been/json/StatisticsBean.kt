/*
 * Carries a summary of order counts, amounts and earnings for today, this month and all time, each
 * held as a nullable String that stays null until it is set.
 */
package com.mitario.takeout.been.json

class StatisticsBean {
    var currentMonth //本月月份
            : String? = null
    var streamToday //今日总金额
            : String? = null
    var todaySOrders //今日订单量
            : String? = null
    var streamMonth //本月总金额
            : String? = null
    var numberOfOrdersThisMonth //本月订单量
            : String? = null
    var earningsThisMonth //本月收益
            : String? = null
    var todaySEarnings //今日收益
            : String? = null
    var flowToday //今日外卖流水
            : String? = null
    var totalRevenueAll //历史总收入
            : String? = null
}
