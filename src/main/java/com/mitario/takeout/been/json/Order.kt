/*
 * Holds one order's data as mutable properties with no logic of its own. Every property is
 * nullable and starts as null, so code reading any of them must handle a missing value. Amounts,
 * times, flags and counts are all kept as strings, so any arithmetic or comparison needs the
 * caller to parse them first. Nested details are held as an OrderContent, lists of OrderItem and
 * PartialRefundStatus entries, and single OrderFinance, Gift and ActiveRefund values.
 */
package com.mitario.takeout.been.json

class Order {
    var agent_sid: String? = null
    var distribution_deduction: String? = null
    var is_free_distribution: String? = null
    /**
     * Like the other money properties, this is text, and an absent value stays null rather than
     * becoming zero.
     */
    var amount_paid: String? = null
    var subsidy_paid: String? = null
    var score_deduction: String? = null
    var shop_deduction: String? = null
    var equity_deduction: String? = null
    var partial_refund_money: String? = null
    var distribute_time: String? = null
    var refund_status: String? = null
    var distance: String? = null
    var shop_gift_id: String? = null
    var coupon_id: String? = null
    var distribution_discount: String? = null
    var is_hide: String? = null
    var full_reduction: String? = null
    var partial_refund_status: String? = null
    var is_open_deliver: String? = null
    var open_deliver_name: String? = null
    /**
     * This is a Boolean here, while the property of the same name in OrderContent is a String, so
     * one cannot be assigned to the other directly.
     */
    var deliver_fail_reason: Boolean? = null
    var customer_discount: String? = null
    var is_partial: Boolean? = null
    var plat_distribution_name: String? = null
    /**
     * A null list and an empty list are different states, so code that iterates over it must check
     * for null first.
     */
    var partial_refund: List<PartialRefundStatus>? = null
    var order_finance: OrderFinance? = null
    var gift: Gift? = null
    var shop_tel: String? = null
    var logo_path: String? = null
    var distribution_type: String? = null
    var active_refund: ActiveRefund? = null
    var refuse_reason: String? = null
    var sequence: String? = null
    var daily_number: String? = null
    var spread_id: String? = null
    var user_id: String? = null
    var update_time: String? = null
    var amount: String? = null
    var discount: String? = null
    var addition: String? = null
    var pakage: String? = null
    var distribution: String? = null
    var deduction: String? = null
    var is_predict: String? = null
    var state: String? = null
    var print_state: String? = null
    var is_commented: String? = null
    var pay_method: String? = null
    var pay_status: String? = null
    var statis_sequence: String? = null
    var order_content: OrderContent? = null
    var order_item: List<OrderItem>? = null
    /**
     * OrderContent carries its own order_id, and nothing in this class keeps the two values equal.
     */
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
    var distribution_platform: String? = null
    var order_reason: String? = null
    var show_refund: String? = null
}
