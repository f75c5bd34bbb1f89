/*
 * Mutable holder for three shop settings, each a nullable string that starts at null.
 */
package com.mitario.takeout.been.json

class ShopConfig {
    var shop_notice: String? = null
    /**
     * 手机端订单排序
     */
    var app_order_column: String? = null
    /**
     * 接受预定天数
     */
    var accept_day: String? = null

}
