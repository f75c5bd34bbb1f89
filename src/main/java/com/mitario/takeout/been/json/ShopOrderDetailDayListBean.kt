/*
 * Holds per-day order groups as ShopOrderDetailDayBean records, with their count as a string.
 */
package com.mitario.takeout.been.json

class ShopOrderDetailDayListBean{

    var total /*有多少天的订单列表*/: String? = null

    var records: List<ShopOrderDetailDayBean>? = null
}
