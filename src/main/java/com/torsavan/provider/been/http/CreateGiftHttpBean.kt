package com.torsavan.provider.been.http

/**
 * Every field is an optional string, so condition and stock get no numeric check here.
 */
class CreateGiftHttpBean(
    var gift_id: String? = null,
    var start_time: String? = null,
    var end_time: String? = null,
    /**0 不限制  1 限制金额 condition =该项参数*/
    var condition: String? = null,
    /**赠送商品的id*/
    var gift: String? = null,
    /**1 限制  0 不限制 stock = 该项参数*/
    var is_limit_stock: String? = null,
    /**限制库存数*/
    var stock: String? = null,
    /**活动商家名字*/
    var activity_business: String? = null,
)
