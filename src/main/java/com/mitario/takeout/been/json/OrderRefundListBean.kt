/*
 * Wraps a nullable list of OrderRefundBean records under data.
 */
package com.mitario.takeout.been.json

class OrderRefundListBean {
    var data: List<OrderRefundBean>? = null
}
