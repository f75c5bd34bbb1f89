/*
 * Holds one order's settlement entry for a shop: ids, time, payment method and fee, discount,
 * deduction and income amounts as nullable strings, plus a nested OrderFinance object.
 */
package com.mitario.takeout.been.json

class ShopAccountDetailsBean {
    var order_id: String? = null                         // 订单
    var order_number: String? = null                     // 订单编号
    var create_time: String? = null                      // 下单时间
    var shop_plat_fee: String? = null     // 平台服务收益
    /**
     * total_price and amount carry the same label; the code does not show how they differ.
     */
    var total_price: String? = null                          // 支付金额
    var amount: String? = null                          // 支付金额
    var pay_method: String? = null                           // 付款方式
    var distribution: String? = null                     // 配送费用
    var addition: String? = null                         // 增值费用
    var deduction: String? = null                        // 抵扣金额
    var discount: String? = null                         // 商家商品优惠金额
    var shop_obtain: String? = null
    var spread_subsidy: String? = null
    var shop_deduction: String? = null
    var spread_finance: String? = null
    var distribution_finance: String? = null
    /**
     * The only non-string field; it stays null unless set, so readers must check it before use.
     */
    var order_finance: OrderFinance? = null
}
