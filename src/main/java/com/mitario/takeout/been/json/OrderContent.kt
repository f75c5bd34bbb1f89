/*
 * Holds an order's contact, address, timing and discount-description details as nullable mutable
 * properties with no behavior; Order reaches it through its order_content property.
 */
package com.mitario.takeout.been.json

class OrderContent {
    var order_id: String? = null
    var contact_name: String? = null
    var contact_tel: String? = null
    var position: String? = null
    var address: String? = null
    var description: String? = null
    var predict_time: String? = null
    var send_time: String? = null
    var send_time_interval: String? = null
    var cancel_reason: String? = null
    var table_id: String? = null
    var add_desc: String? = null
    var discount_desc: String? = null
    var discount_type: String? = null
    var deduction_desc: String? = null
    var shop_deduction_desc: String? = null
    var score_deduction_desc: String? = null
    var distribution_deduction_desc: String? = null
    var equity_desc: String? = null
    var keloop_desc: String? = null
    var keloop_tel: String? = null
    var keloop_no: String? = null
    var keloop_hx_account: String? = null
    var tool_num: String? = null
    var user_invoice_id: String? = null
    var update_time: String? = null
    /**
     * predict_code1 and predict_code are separate properties, and nothing here derives one from
     * the other.
     */
    var predict_code1: String? = null
    var predict_code: String? = null
    var keloop_id: String? = null
    var is_open_deliver: String? = null
    /**
     * This is a String here, while Order declares its deliver_fail_reason as a Boolean.
     */
    var deliver_fail_reason: String? = null
    var is_go_up: String? = null
    var customer_num: String? = null
    var discount: String? = null
    /**
     * This is the only list property in this class, and a null list is distinct from an empty one.
     */
    var full_reduction_desc: List<String>? = null
    var discount_desc_detail: String? = null
    var add_desc_detail: String? = null
    var privacy_number: String? = null
}
