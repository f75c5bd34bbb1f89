/*
 * Plain holder for one gift record's fields, all nullable, with snake_case names and no logic;
 * ids, flags and stock counts are Int, while times are String.
 */
package com.mitario.takeout.been.json.active

class GiftInfoInfoBean {
    var create_time: String? = null
    var start_time: String? = null
    var gift_id: Int? = null
    var is_limit_stock: Int? = null
    var shop_id: Int? = null
    var activity_business: Int? = null
    var today_surplus_stock: Int? = null
    var gift: String? = null
    var is_delete: Int? = null
    var condition: Int? = null
    var stock: Int? = null
    var end_time: String? = null
    var spread_id: Int? = null
}
