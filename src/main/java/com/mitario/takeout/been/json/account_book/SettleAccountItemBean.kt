/*
 * Holds one record's five text fields, each nullable and null until assigned.
 */
package com.mitario.takeout.been.json.account_book

class SettleAccountItemBean {
    var accountTime : String? = null
    var checkStatus : String? = null
    var withdrawMoney : String? = null
    var withdrawState : String? = null
    var withdrawTime : String? = null
}
