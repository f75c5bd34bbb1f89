package com.mitario.takeout.been.json.merchant

/**
 * bank and area are JSON text: the bank list and the area tree.
 */
class BankInfoBean {
    var bank: String? = null
    var area: String? = null
}
