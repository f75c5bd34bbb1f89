/*
 * Holds one shop's statistics for a time span: identity, order counts, payment splits, refunds,
 * fees and discounts. Every value, whether a count or an amount of money, is a nullable String
 * that starts as null, so a missing value stays null. Callers must turn the text into numbers
 * themselves before they sum or compare values.
 */
package com.mitario.takeout.been.json

class ShopStatisticsByTimeBean {
    var shop_id //店铺号
            : String? = null
    var shop_name //店铺名称
            : String? = null
    var shop_token //店铺号
            : String? = null
    /**
     * Today's count and amount are kept apart from the filtered figures below: order_num_out and
     * order_price_out leave out orders that were never opened (未开台), while valid_order_count and
     * valid_price_out leave out refunded orders.
     */
    var today_order_count //今日订单量
            : String? = null
    var today_total_price //今日总金额
            : String? = null
    var order_num_out //订单数量（排除未开台）
            : String? = null
    var cancel_count //订单取消数量
            : String? = null
    var order_pay_member //会员付款总金额
            : String? = null
    var order_pay_cash //现金付款金额
            : String? = null
    var order_pay_online //在线付款金额
            : String? = null
    var order_total //订单产品总价格（原价）
            : String? = null
    var order_price_out //订单总金额（排除未开台订单）
            : String? = null
    var valid_order_count //有效订单数量（排除退款订单）
            : String? = null
    var valid_price_out //有效订单金额（排除退款订单）
            : String? = null
    /**
     * Refunds are split into money already returned and money still waiting to be returned, and
     * both are kept apart from total_refund_money, which covers refunds for cancelled orders.
     */
    var refund_money //已退款金额
            : String? = null
    var wait_refund_money //待退款金额
            : String? = null
    var total_order_price //总订单金额
            : String? = null

    var order_package //包装费
            : String? = null

    var order_amount //实收
            : String? = null

    var marketing_finance //优惠费用
            : String? = null

    var shop_refund_bear_money //商家承担退款
            : String? = null
    var effective_order //有效订单金额（排除退款订单）
            : String? = null

    var order_discount //商品折扣
            : String? = null

    var order_deduction //订单抵扣
            : String? = null

    var total_order: String? = null

    var online_pay_fee: String? = null

    /**
     * The total_* group holds fees summed by category, and each is stored as text.
     */
    var total_spread_finance //总推广费用
            : String? = null
    var total_distribution_finance //总配送费用
            : String? = null
    var total_shop_finance //总商家费用
            : String? = null
    var total_equity_finance //总会员费用
            : String? = null
    var total_refund_money //总取消订单退款费用
            : String? = null
    var total_addition_finance //总加价费
            : String? = null
    var total_shop_equity_finance //总店铺会员费用
            : String? = null
    var total_shop_spread_discount //总店铺推广折扣
            : String? = null
    var total_shop_order_deduction //总抵价券抵扣费用
            : String? = null

    var order_distribution //配送费
            : String? = null
    var shop_distribution_discount //店铺配送折扣
            : String? = null
    var spread_distribution_discount //推广配送折扣
            : String? = null
    var spread_commission //推广佣金
            : String? = null
    var revoke_order: String? = null
}
