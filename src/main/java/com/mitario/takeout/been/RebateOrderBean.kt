/*
 * Rebate order row; profit share amount, time and type stay strings.
 */
package com.mitario.takeout.been

class RebateOrderBean {
    var orderId: String? = null
    var shareProfit: String? = null
    var shareProfitTime: String? = null
    var shareProfitType: String? = null
}
