/*
 * Holds one shop's profile as JSON data: identity, location, contacts, delivery and sales
 * settings, images and invoice options. Every property is nullable and starts as null, so any key
 * missing from the payload stays null. The snake_case names are also the JSON keys when a
 * name-matching mapper such as Gson fills the object.
 */
package com.mitario.takeout.been.json

class ShopInfoBean {




    var shop_id: String? = null
    var shop_name: String? = null
    var shop_type: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    /**
     * The coordinates are stored as text, so they must be parsed before any map or distance use,
     * and the caller must handle a null or malformed value.
     */
    var map_lon: String? = null
    var map_lat: String? = null
    var tel: String? = null
    var contact_tel: String? = null
    var contact_qq: String? = null
    var status: String? = null
    var sign_picture: String? = null
    var service_tel: String? = null
    var service: String? = null
    var shop_pattern: String? = null
    var support_business: String? = null
    var min_price: String? = null
    var weight: String? = null
    var profit: String? = null
    var predict_time: String? = null
    var delivery_type: String? = null
    var agent_sid: String? = null
    var currency: String? = null
    var update_time: String? = null
    var create_time: String? = null
    var distribution_type: String? = null
    var manager_open_id: String? = null
    var meal_fee: String? = null
    var trim_photograph: String? = null
    var spread_id: String? = null
    var spread_name: String? = null
    var spread_contact_tel: String? = null
    var spread_city_name: String? = null
    var spread_idshop_id: String? = null
    var user_number: String? = null
    var shop_type_child: String? = null
    var shop_type_module: String? = null
    var dispatching_type: String? = null
    var logo_path: String? = null
    var shop_label: String? = null
    var big_picture: String? = null
    var basic_sale: String? = null
    var sale_num: String? = null
    var state: String? = null
    var score_deduction_status: String? = null
    var meals_number_status: String? = null
    var equity_type: String? = null
    var head_img: String? = null
    var is_open_deliver: String? = null
    var deliver_type: String? = null
    /**
     * This is the only list-typed field, and it is null when absent, which is not the same as an
     * empty list.
     */
    var shop_tags: List<String>? = null
    var door_img: String? = null
    var shop_token: String? = null
    var shop_child_name: String? = null
    var shop_code: String? = null
    /**
     * These are the same two invoice keys that ShopInvoiceSystemBean carries.
     */
    var invoice_min_price: String? = null
    var is_offer_invoice: String? = null
    var shop_keywords: String? = null


}
