/*
 * Holds an account's state flags, money totals as nullable strings, and a page of income records
 * in items. AccountBookIncomeList is Serializable too, which Java serialization of items requires.
 */
package com.mitario.takeout.been.json.account_book

import java.io.Serializable

class AccountBook : Serializable {
    var checkState: String? = null
    var shopState: String? = null
    var withdrawState: String? = null
    var accountModel: String? = null
    var accountState: String? = null
    //可提现金额
    var practicableMoney: String? = null
    //可结算金额
    var settledMoney: String? = null
    //已冻结金额
    var freezeMoney: String? = null
    //待结算金额
    var waitMoney: String? = null
    //外卖总买单金额
    var takeawayTotal: String? = null
    //堂食总买单金额
    var lobbyTotal: String? = null
    var items: AccountBookIncomeList? = null
}
