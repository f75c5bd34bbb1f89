/*
 * Holds the finance figures for one order. Every field is a nullable String that starts as null,
 * money amounts included, so callers must parse the numbers themselves and must treat null as
 * absent rather than as zero. The only structured field is marketing, a list of Marketing entries.
 * The class has a no-arg constructor and mutable properties, so an instance can be created empty
 * and filled field by field.
 */
package com.mitario.takeout.been.json

class OrderFinance {
    var order_id: String? = null
    var order_number: String? = null
    var spread_id: String? = null
    var shop_id: String? = null
    var pay_method: String? = null
    var plat_fee: String? = null
    var profit: String? = null
    var total_price: String? = null
    var amount: String? = null
    var discount: String? = null
    var addition: String? = null
    var pakage: String? = null
    var distribution: String? = null
    var deduction: String? = null
    var shop_deduction: String? = null
    var shop_finance: String? = null
    var spread_finance: String? = null
    var distribution_finance: String? = null
    var addition_finance: String? = null
    var score_deduction: String? = null
    var distribution_deduction: String? = null
    var equity_deduction: String? = null
    var state: String? = null
    var profit_desc: String? = null
    var create_time: String? = null
    var update_time: String? = null
    var is_statistics: String? = null
    var plat_profit_conf: String? = null
    var complete_time: String? = null
    var is_account: String? = null
    var is_min_commission: String? = null
    var agent_sid: String? = null
    var refund_bear_money: String? = null
    var refund_status: String? = null
    var shop_refund_bear_money: String? = null
    /**
     * A null list and an empty list are different states, so check for null before iterating.
     */
    var marketing: List<Marketing>? = null
    var plat_finance: String? = null
    var spread_commission: String? = null
    /**
     * Unlike OrderRefundBean.order_finance, which holds an OrderFinance object, this field is a
     * plain String.
     */
    var order_finance: String? = null
    var marketing_finance: String? = null
    var cancel_state: String? = null
}
