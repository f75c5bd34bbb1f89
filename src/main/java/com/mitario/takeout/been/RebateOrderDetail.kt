/*
 * Detail of one rebate order, and every value stays a string exactly as received, including
 * amounts and the time.
 */
package com.mitario.takeout.been

class RebateOrderDetail {
    /**
     * orderId : 150245789853
     * userPhone : 138****0000
     * amountOfTotalPrice : 30
     * amountOfConsumption : 30
     * amountOfProfit : 4.47
     * orderRentTime : 1603520075000
     * shareProfitType : 淘宝返利
     * shareProfit : -4.47元
     */
    var orderId: String? = null
    var userPhone: String? = null
    var amountOfTotalPrice: String? = null
    var amountOfConsumption: String? = null
    var amountOfProfit: String? = null
    /**
     * Kept as text, such as "1603520075000", so callers must parse it before any arithmetic.
     */
    var orderRentTime: String? = null
    var shareProfitType: String? = null
    /**
     * Can carry a unit suffix, as in "-4.47元", so it is not a plain number.
     */
    var shareProfit: String? = null
}
