package com.mitario.takeout.been.json

/**
 * All totals are nullable strings; parse before arithmetic, handling null.
 */
class RevenueBean {
    var orderTotal :String?=null // 总订单
    var totalTurnover :String?=null //总营业额
    var shopIncome :String?=null //店铺收入
    var refundedOrderTotal :String?=null // 退款订单总数
    var refundedMoney :String?=null // 退款总金额
    var validOrderToday :String?=null //今日有效订单总数
    var validTurnoverToday :String?=null // 今日有效营业总额
}
