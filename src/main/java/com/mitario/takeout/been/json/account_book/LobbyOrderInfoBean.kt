package com.mitario.takeout.been.json.account_book

/**
 * Amounts, counts and codes are all nullable strings, so missing fields stay null and values must
 * be parsed before summing or comparing.
 */
class LobbyOrderInfoBean {
    var orderPrice: String? = null//订单金额、
    var actualEarnings: String? = null // 实收
    var numberSeats: String? = null//就餐人数、
    var tableNumber: String? = null//桌位号
    var orderNumber: String? = null//订单编号、
    var memberPayPrice: String? = null//会员支付
    var wxPayPrice: String? = null//微信支付
    var marketingActivity: String? = null//营销活动
    var serviceCost: String? = null//服务费
    var mealFee: String? = null//餐位费
    var payMethod: String? = null//支付方式
    var payTime: String? = null//支付时间
    var payType: String? = null// 1-微信 2-支付宝 3-银行卡 4-认微会员 5-现金
    var payTypeName: String? = null
    /**
     * Null, not empty, when the response omits the goods list.
     */
    var goodsItems: List<GoodItemBean>? = null
    var serviceRate: String? = null//服务费比例、
    var mealFeeTotal: String? = null//餐位费总计

    var serviceName: String? = null//服务费名称
}
