package com.mitario.takeout.been

/**
 * Money fields are strings, so parse them before adding, for example, shop and spread earnings.
 */
class GroupOrderInfoByBean {
    //商品名称
    var goodsName: String? = null
    //优惠金额
    var activePrice: String? = null
    //实收金额
    var realPrice: String? = null
    //支付方式
    var payMethod: String? = null
    //支付时间
    var payTime: String? = null
    //完成时间
    var completeTime: String? = null
    //平台利润配置
    var platProfitConf: String? = null
    //店铺收益
    var shopFinance: String? = null
    //推广收益
    var spreadFinance: String? = null
    //订单编号
    var orderId: String? = null
}
