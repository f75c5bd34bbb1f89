/*
 * Collects seven amount fields, all nullable strings, so any arithmetic must first parse them and
 * handle null.
 */
package com.mitario.takeout.been.json

class AccountsCountBean {

    var totalAmount: String? = null
    var shopRefundBearMoney: String? = null
    var validMoney: String? = null
    var refundBearMoney: String? = null
    var shopFinance: String? = null
    var shopBearFee: String? = null
    var paymentAmount: String? = null
}
