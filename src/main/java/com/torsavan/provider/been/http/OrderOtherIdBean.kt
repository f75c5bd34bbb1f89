/*
 * Wraps one nullable third-party order id, which is null until set.
 */
package com.torsavan.provider.been.http

class OrderOtherIdBean {
    /**
     * 第三方订单id
     */
    var third_order_id: String? = null
}
