/*
 * Describes one line of an order, keyed by item_id and linked to its order through order_id.
 * Price, count and flag values are nullable Strings that callers must parse.
 */
package com.mitario.takeout.been.json

class OrderItem {
    var item_id: String? = null
    var order_id: String? = null
    var goods_id: String? = null
    var discount_type: String? = null
    var goods_type: String? = null
    var seckill_goods_id: String? = null
    var pocket: String? = null
    var goods_name: String? = null
    var goods_price: String? = null
    var goods_pake: String? = null
    var goods_num: String? = null
    var goods_spec: String? = null
    var note: String? = null
    var is_pack: String? = null
    var rebate: String? = null
    var is_preferential: String? = null
}
