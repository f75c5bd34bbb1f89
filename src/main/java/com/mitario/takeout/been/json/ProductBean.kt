/*
 * Holds one product record as mutable properties, almost all nullable strings, so prices, stock,
 * weights and sale counts stay text that readers must parse before doing arithmetic. Only repeat
 * and cs are Booleans, and both start as false.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

/**
 * Implements java.io.Serializable, so any field added here must also be serializable; the current
 * String and Boolean fields are.
 */
class ProductBean:Serializable {
    /**
     * Non-null and false by default; nothing in this class changes it, so only outside code sets
     * it.
     */
    var repeat = false
    var goods_id: String? = null
    var goods_name: String? = null
    var scan_price: String? = null
    var scan_origin_price: String? = null
    var favorable: String? = null
    var goods_weight: String? = null
    var goods_path_large: String? = null
    var goods_path: String? = null
    var goods_sort_id: String? = null
    var belong_id: String? = null
    var price: String? = null
    var goods_unit: String? = null
    var state: String? = null
    var shop_id: String? = null
    var source: String? = null
    var spread_id: String? = null
    var weight: String? = null
    var update_time: String? = null
    var real_price: String? = null
    var scan_state: String? = null
    var is_attribute: String? = null
    var is_open_attr_checkboxed: String? = null
    var is_force_stock: String? = null
    var is_force_scan_stock: String? = null
    var scan_stock: String? = null
    var add_order_count: String? = null
    var stock_count: String? = null
    var sale_count: String? = null
    var scan_sale_count: String? = null
    var suport_business: String? = null
    var goods_more_img: String? = null
    var describe: String? = null
    var is_forbidden_sale: String? = null
    var pack: String? = null
    var spu_code: String? = null
    var weight_num: String? = null
    var rebate_stock: String? = null
    var rebate: String? = null
    var rebate_start_time: String? = null
    var rebate_end_time: String? = null
    var rebate_per_limit: String? = null
    var sale_promotion: String? = null
    var rebate_create_time: String? = null
    var aaa: String? = null

    var cs = false
}
