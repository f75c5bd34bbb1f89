package com.mitario.takeout.been.json.account_book

/**
 * itemKey "min" or "max" with the withdrawal limit in itemValue.
 */
class WithdrawLimitedBean {
    var itemKey: String? = null
    var itemValue: String? = null
}
