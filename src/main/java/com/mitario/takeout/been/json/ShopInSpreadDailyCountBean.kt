/*
 * Carries one row of daily order and finance totals for a shop, which is identified by shop_id,
 * shop_token and shop_name. Every figure is a nullable String that starts at null, so any sum or
 * comparison needs a null check and parsing first.
 */
package com.mitario.takeout.been.json

class ShopInSpreadDailyCountBean {
    var order_total: String? = null
    var order_pay_online: String? = null
    var order_pay_cash: String? = null
    var order_pay_member: String? = null
    var plat_fee: String? = null
    var spread_commission: String? = null
    var marketing_finance: String? = null
    var shop_token: String? = null
    var shop_name: String? = null
    var shop_id: String? = null
    var total_order_price: String? = null
    var order_price_out: String? = null
    var order_amount: String? = null
    var order_distribution: String? = null
    var order_package: String? = null
    var order_discount: String? = null
    var order_deduction: String? = null
    var order_addition: String? = null
    var online_pay_fee: String? = null
    var total_shop_equity_finance: String? = null
    var total_shop_spread_discount: String? = null
    var total_shop_order_deduction: String? = null
    var shop_refund_bear_money: String? = null
    var total_spread_finance: String? = null
    var total_equity_finance: String? = null
    var total_distribution_finance: String? = null
    var total_addition_finance: String? = null
    var shop_distribution_discount: String? = null
    var total_refund_money: String? = null
    /**
     * No field is computed from the others, so this total is kept exactly as it is assigned, not
     * derived from the columns above.
     */
    var total_shop_finance: String? = null
}
