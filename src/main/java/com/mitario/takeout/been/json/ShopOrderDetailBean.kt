/*
 * Describes one order: its amounts, discounts, payment and refund state, timestamps and its goods
 * as a ScanShopOrderItemDTO list. Almost every value is a nullable String, so amounts need parsing
 * before arithmetic. The typed exceptions are isFinishOrder, disPlay and marketingActivity. These
 * objects appear grouped in ShopOrderDetailDayBean.list and as a flat list in
 * ShopOrderDetailListBean.records.
 */
package com.mitario.takeout.been.json

class ShopOrderDetailBean {
    var gift: String? = null
    var day: String? = null
    var shopFinance: String? = null
    var payStatus: String? = null
    var giftDesc: String? = null
    var fullReduction: String? = null
    var orderType: String? = null
    var dailyNumber: String? = null
    var goodsNumSum: String? = null
    var accruedIncome: String? = null
    var subtotalAmount: String? = null
    var payTypeName: String? = null
    var memberPayPrice: String? = null
    var fullReductionDesc: String? = null
    var shopId: String? = null
    var pointDeduction: String? = null
    var tableNumber: String? = null
    var orderNumber: String? = null
    var numberSeats: String? = null
    var orderId: String? = null
    var wxPayPrice: String? = null
    var discount: String? = null
    var goodsTypeNum: String? = null
    var description: String? = null
    var refundBearMoney: String? = null
    var discountActivity: String? = null
    var totalAmount: String? = null
    /**
     * A missing key leaves isFinishOrder false, because it cannot be null.
     */
    var isFinishOrder = false
    var refundStatus: String? = null
    /**
     * This field is nullable, so unlike isFinishOrder it can hold null as well as true or false. A
     * check with == true treats null as false.
     */
    var disPlay: Boolean? = false
    var payMethod: String? = null
    var condition: String? = null
    var unRead: String? = null
    var mealFee: String? = null
    var applyPayment: String? = null
    var paymentAmount: String? = null
    var shopBearFee: String? = null
    var distributionDiscount: String? = null
    var createTime: String? = null
    /**
     * This is the only numeric-typed field, so it can carry fractional values, and it is null when
     * absent.
     */
    var marketingActivity: Double? = null

    //商品列表
    var scanShopOrderItemDTO: List<ScanShopOrderItemDTO>? = null

}
