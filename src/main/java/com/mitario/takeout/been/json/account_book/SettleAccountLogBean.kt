/*
 * Carries three values as nullable strings, each null until assigned.
 */
package com.mitario.takeout.been.json.account_book

class SettleAccountLogBean {
    var practicableMoney: String? = null

    var settledMoney: String? = null

    var sumFinance: String? = null
}
