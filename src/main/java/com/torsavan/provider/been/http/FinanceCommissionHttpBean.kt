/*
 * Holds a single nullable order_id string, set after creation.
 */
package com.torsavan.provider.been.http

class FinanceCommissionHttpBean {
    var order_id: String? = null
}
