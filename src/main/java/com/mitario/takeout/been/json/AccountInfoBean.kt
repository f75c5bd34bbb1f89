/*
 * Holds one record's orderNumber, amounts, orderTime and payMethod, all as nullable strings that
 * are null until set.
 */
package com.mitario.takeout.been.json

class AccountInfoBean {
    var orderNumber: String? = null
    var orderReceivableAmount: String? = null
    var orderTime: String? = null
    var payMethod: String? = null
    var receivableAmount: String? = null
}
