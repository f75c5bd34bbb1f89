/*
 * Holds id, memberId and amountDeducted, all as nullable strings, the amount included.
 */
package com.torsavan.provider.been.http

class SaleMoneyVipBean {
    var id: String? = null
    var memberId: String? = null
    var amountDeducted: String? = null
}
