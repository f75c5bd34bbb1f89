/*
 * Describes one member account order: its payment, table, seats, fees, earnings and the goods
 * bought, all as nullable fields that default to null.
 */
package com.mitario.takeout.been.json

class VipAcountDetailBean {
    var orderNumber: String? = null
    var payTypeName: String? = null
    var tableNumber: String? = null
    var orderPrice: Double? = null
    var serviceCost: Double? = null
    var serviceRate: Double? = null
    var mealFeeTotal: Double? = null
    var marketingActivity: Double? = null
    var memberPayPrice: String? = null
    var actualEarnings: Double? = null
    var payMethod: String? = null
    var payTime: String? = null
    var payType: Int? = null
    var serviceName: String? = null
    var numberSeats: Int? = null
    var mealFee: Double? = null
    var wxPayPrice: Int? = null
    var goodsItems: List<GoodsItem>? = null

    /**
     * GoodsItem is declared inner, so each instance is tied to an outer VipAcountDetailBean and
     * cannot be created without one.
     */
    inner class GoodsItem {
        var goodsName: String? = null
        var goodsSpec: String? = null
        var goodsPrice: Double? = null
        var goodsNumber: Int? = null
    }
}
