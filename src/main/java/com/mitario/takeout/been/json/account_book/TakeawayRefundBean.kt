/*
 * Holds seventeen mutable nullable properties, all null until assigned, with goods as a list and
 * every other value as a string. It has no methods beyond the defaults from Any.
 */
package com.mitario.takeout.been.json.account_book

class TakeawayRefundBean {
    var refundTime: String? = null
    var distribution: String? = null
    var orderDistribution: String? = null
    var shopDistribution: String? = null
    var originalTotal: String? = null
    /**
     * Uses the same element type as the goods list in TakeawayOrderInfoBean, and here too null
     * differs from an empty list.
     */
    var goods: List<GoodItemBean>? = null
    var packageCost: String? = null
    var payType: String? = null
    var payTypeName: String? = null
    var orderNumber: String? = null
    var dailyNumber: String? = null
    var marketingActivity: String? = null
    var payAmount: String? = null
    var refundMoney: String? = null
    var refundMethod: String? = null
    var memberPayPrice: String? = null
    var wxPayPrice: String? = null
}
