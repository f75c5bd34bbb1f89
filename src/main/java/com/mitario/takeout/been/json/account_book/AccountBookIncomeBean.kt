/*
 * Holds one dated income row, split into takeaway, lobby and group figures, with every value kept
 * as a nullable string.
 */
package com.mitario.takeout.been.json.account_book

import java.io.Serializable

/**
 * Serializable because it sits in AccountBookIncomeList.records, which is reached from the
 * Serializable AccountBook.
 */
class AccountBookIncomeBean : Serializable {
    var accountDate: String? = null
    var shopState: String? = null
    var takeawayMoney: String? = null
    var takeawayCount: String? = null
    var takeawayRunningWater: String? = null
    var lobbyMoney: String? = null
    var lobbyCount: String? = null
    var lobbyRunningWater: String? = null
    var totalMoney: String? = null
    var refundMoney: String? = null
    var rebateShopProfitPrice: String? = null
    var groupCount: String? = null
    var groupProfit: String? = null
    var groupTotal: String? = null
}
