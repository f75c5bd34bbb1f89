/*
 * Pairs a day string with that day's list of ShopOrderDetailBean orders.
 */
package com.mitario.takeout.been.json

class ShopOrderDetailDayBean{

    var day /*时间*/: String? = null

    var list /*单个商家的多个订单列表*/: List<ShopOrderDetailBean>? = null
}
