/*
 * Holds one page of AccountBookIncomeBean records plus paging values, with counts and page numbers
 * kept as text.
 */
package com.mitario.takeout.been.json.account_book

import java.io.Serializable

class AccountBookIncomeList : Serializable {
    var total: String? = null
    var size: String? = null
    var current: String? = null
    var orders: String? = null
    var searchCount: String? = null
    var pages: String? = null
    var records: List<AccountBookIncomeBean>? = null
}
