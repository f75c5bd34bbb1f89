/*
 * A mutable holder of fifteen nullable string fields, each null until set. Even page and size are
 * kept as strings, so any number must be turned into text before it is stored.
 */
package com.torsavan.provider.been.http

class OrderListHttpBean {
    var page: String? = null
    var size: String? = null
    var state: String? = null
    var scene: String? = null
    var search_keyword: String? = null
    var start_date: String? = null
    var end_date: String? = null
    var complete: String? = null
    var order_state: String? = null
    var shop_search: String? = null
    var order_number: String? = null
    var bind_shop_id: String? = null
    var cancel_type: String? = null
    var is_over: String? = null
    var contact_tel: String? = null
}
