/*
 * Holds a shop's full profile as mutable properties, covering identity, location, contact,
 * delivery, licensing and sales. Almost every field is a nullable String defaulting to null, while
 * rangeValue and other_send_power are non-null, with defaults of 5f and "0". On the JVM,
 * shop_token's getter is renamed so that a separate getShop_token function can sit beside it.
 */
package com.mitario.takeout.been.json

class ShopInfo {
    var shop_id: String? = null
    var shop_child_name: String? = null
    var agent_sid: String? = null
    var shopdistribution_type_name: String? = null
    var spread_contact_tel: String? = null
    var spread_name: String? = null
    var spread_city_name: String? = null
    var spread_id: String? = null
    var status: String? = null
    var shop_type: String? = null
    var shop_type_child: String? = null
    var shop_type_module: String? = null
    var shop_token: String? = null
        @JvmName("shop_tokenProperty") get
    /**
     * Returns the same value as the property, so Java callers reach shop_token through this method
     * rather than through the renamed getter.
     */
    fun getShop_token() = shop_token
    var shop_name: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var service_tel: String? = null
    var address: String? = null
    var contact_tel: String? = null
    var tel: String? = null
    var contact_qq: String? = null
    var min_price: String? = null
    var currency: String? = null
    var country: String? = null
    var logo_path: String? = null
    var state: String? = null
    var notice: String? = null
    var delivery_type: String? = null//是否有配送 1是 2 否
    var dispatching_type: String? = null//配送方式： 0 : 商家配送 1 : 达达配送 2 : 蜂鸟配送 3 : 顺丰配送
    var distribution_type: String? = null//配送金额 1是 2 否
    var big_picture: String? = null
    var shop_keywords: String? = null
    var food_license_path: String? = null
    var other_qualifications: String? = null
    var app_secret: String? = null
    var app_id: String? = null
    var create_time: String? = null
    var shop_code: String? = null
    var staff_phone: String? = null
    var more_qualifications: String? = null
    var head_img: String? = null
    var door_img: String? = null
    var predict_time: String? = null
    var manager_open_id: String? = null
    var is_open_deliver: String? = null//是否开通 1是 2 否
    var permit_path: String? = null
    var invoice_min_price: String? = null
    var update_time: String? = null
    var is_offer_invoice: String? = null//是否开通 发票 1 是 2 否
    var meal_fee: String? = null
    /**
     * Unlike the string fields, this is a non-null Float that starts at 5f, so it can be read
     * without a null check.
     */
    var rangeValue: Float = 5f
    var trimPhotograph: String? = null
    var basic_sale: String? = null
    var sale_num: String? = null
    var user_number: String? = null
    var business_path: String? = null
    var deliver_type: String? = null
    var sign_picture: String? = null
    var equity_type: String? = null
    var support_business: String? = null
    var open_rebate_order: String? = null
    var shop_label: String? = null
    var score_deduction_status: String? = null
    var profit: String? = null
    var map_lat: String? = null
    var map_lon: String? = null
    /**
     * Tags are held as a list rather than a string, and the list is null, not empty, until it is
     * set.
     */
    var shop_tags: List<String>? = null
    var shop_pattern: String? = null
    var meals_number_status: String? = null
    /**
     * This is a non-null String starting at "0", so it has a value even if it is never assigned.
     */
    var other_send_power: String = "0"
    var service: String? = null
    var weight: String? = null

}
