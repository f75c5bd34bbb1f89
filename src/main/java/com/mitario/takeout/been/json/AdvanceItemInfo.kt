package com.mitario.takeout.been.json

import com.mitario.takeout.been.json.order.OrderFinance

/**
 * One change of the delivery-fee account. symbol 2 takes money off; objectType 4 is an order.
 */
class AdvanceItemInfo {
    var type: String? = null
    var objectId: String? = null
    var objectType: Int? = null
    var symbol: Int? = null
    var money: String? = null
    var beforeAmount: String? = null
    var afterAmount: String? = null
    var createTime: String? = null
    var lastDistribution: String? = null
    var thisDistribution: String? = null
    var plat: String? = null
    var transId: String? = null
    var order: Order? = null
    var orderFinance: OrderFinance? = null

    class Order {
        var orderId: String? = null
        var payMethod: String? = null
        var payTime: String? = null
        var distributionPlatform: String? = null
    }
}
