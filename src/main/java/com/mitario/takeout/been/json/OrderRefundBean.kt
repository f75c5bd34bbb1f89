/*
 * Holds one refund record for an order: identifiers, shop and user links, amounts, state flags,
 * and the nested order content, finance, items, gifts and partial refunds. Scalars are nullable
 * Strings, so numeric and flag values need parsing and null means absent. Nested objects and lists
 * also start as null, so code reading order_item, order_finance or partial_refund must handle null
 * before use.
 */
package com.mitario.takeout.been.json

class OrderRefundBean {
    var order_id: String? = null
    var refund_state: String? = null
    var order_type: String? = null
    var apply_reason: String? = null
    var mark: String? = null
    var cancel_type: String? = null
    var apply_time: String? = null
    var refund_money: String? = null
    var order_number: String? = null
    var contact_tel: String? = null
    var total_price: String? = null
    var refund_time: String? = null
    var create_time: String? = null
    var from_type: String? = null
    var shop_id: String? = null
    var shop_name: String? = null
    var shop_token: String? = null
    var refund_type: String? = null
    var cancel_id: String? = null
    var refuse_reason: String? = null
    var sequence: String? = null
    var daily_number: String? = null
    var spread_id: String? = null
    var agent_sid: String? = null
    var user_id: String? = null
    var update_time: String? = null
    var amount: String? = null
    var distance: String? = null
    var discount: String? = null
    var addition: String? = null
    var pakage: String? = null
    var distribution: String? = null
    var distribution_deduction: String? = null
    var is_free_distribution: String? = null
    var deduction: String? = null
    var amount_paid: String? = null
    var subsidy_paid: String? = null
    var score_deduction: String? = null
    var shop_deduction: String? = null
    var equity_deduction: String? = null
    var is_predict: String? = null
    var state: String? = null
    var print_state: String? = null
    var statis_sequence: String? = null
    var distribute_time: String? = null
    var refund_status: String? = null
    var shop_gift_id: String? = null
    var distribution_discount: String? = null
    var distribution_type: String? = null
    var distribution_platform: String? = null
    var coupon_id: String? = null
    var is_hide: String? = null
    var full_reduction: String? = null
    /**
     * This is the only Boolean field, so it has three states: true, false or null. It sits beside
     * is_partial, which is a String, and nothing in this class keeps the two consistent.
     */
    var partial_refund_status: Boolean? = null
    var partial_refund: List<PartialRefund>? = null
    var order_content: OrderContent? = null
    var customer_discount: String? = null
    var is_partial: String? = null
    var plat_distribution_name: String? = null
    var gift: List<Gift>? = null
    /**
     * Here the finance data is a typed object, not the String used for OrderFinance's own
     * order_finance field.
     */
    var order_finance: OrderFinance? = null
    var order_item: List<OrderItem>? = null
    var active_refund: ActiveRefund? = null
}
