/*
 * Wraps a current value and a list of typed Order objects.
 */
package com.mitario.takeout.been.json

class OrderListBean {
    var current: String? = null
    var data: List<Order>? = null
}
