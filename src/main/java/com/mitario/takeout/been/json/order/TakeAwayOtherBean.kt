/*
 * Holds a second order layout whose property names use snake_case and whose status, type and flag
 * values are Int codes, unlike the all-string TakeAwayBean. Money amounts stay as strings, while
 * courier details and line items sit in nested CourierInfo and OrderDetail objects. Every property
 * except isCheckMore is nullable and defaults to null.
 */
package com.mitario.takeout.been.json.order

class TakeAwayOtherBean {

        var id: Int? = null
        var status: Int? = null
        /**
         * Fee and price fields are strings, so any sum or comparison needs an explicit parse
         * first.
         */
        var total_fee: String? = null
        var original_price: String? = null
        var pay_type: Int? = null
        var order_type: Int? = null
        var preferential_fee: String? = null
        var shipping_fee: String? = null
        var total_box_price: String? = null
        var shop_compensation_costs: String? = null
        var contact_address: String? = null  // 地址+门牌号
        var contact_name: String? = null
        var contact_tag: String? = null
    var contact_tel_suffix:String? = null   //手机尾号
        var contact_tel: String? = null  // 手机
        var mark: String? = null
        var quantity: Int? = null
        var sequence: Int? = null
        var distribution: String? = null     // 物流账单总额
        var agent_distribution: String? = null
        var pre_distribution: String? = null
        var distribution_type: Int? = null   // 物流类型
        var distribution_platform: Int? = null
        var pick_type: Int? = null
        var is_picked_up_meal: Int? = null
        var courier_info: CourierInfo? = null
        var create_time: String? = null
        var update_time: String? = null
        var send_time: String? = null
        var print_state: Int? = null
        var sum_number: Int? = null
        var third_order_id: String? = null  // 三方平台订单id
        var order_id_view: String? = null   // 查看订单ID
        var exception: Int? = null
        var exception_type: Int? = null
        var refund_status: Int? = null
        var refund_desc: String? = null //                退款原因
        var refund_reason: String? = null // 退款原因
        /**
         * Typed as Long, unlike the string create_time, update_time and send_time, so it is read
         * as a number.
         */
        var call_rider_time: Long? = null //                      预计骑手到店时间
        var order_detail: List<OrderDetail>? = null  // 订单详情
        /**
         * The only non-null property, defaulting to false, and the only camelCase name in this
         * class, so reading it needs no null check.
         */
        var isCheckMore: Boolean = false
}
