/*
 * Shop_id with delivery type, minimum price, business time, notice, predict type, additional
 * minutes and regular period, all nullable strings.
 */
package com.torsavan.provider.been.http

class MallShopConfigHttpBean(
    var shop_id: String? = null,
    var delivery_type: String? = null,
    var min_price: String? = null,
    var business_time: String? = null,
    var shop_notice: String? = null,
    var predict_type: String? = null,
    var additional_minutes: String? = null,
    var regular_period: String? = null,
)
