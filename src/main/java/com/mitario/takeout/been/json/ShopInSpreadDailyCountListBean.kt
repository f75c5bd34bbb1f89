/*
 * Page wrapper: count and current are strings, and data holds the daily rows but may be null.
 */
package com.mitario.takeout.been.json

class ShopInSpreadDailyCountListBean {
    var count: String? = null
    var current: String? = null
    var data: List<ShopInSpreadDailyCountBean>? = null
}
