package com.torsavan.provider.been.http

/**
 * The same fields as BindInfoBean, with the SMS code.
 */
class ShopSettleAccountHttpBean(
    var true_name: String? = null,
    var accounts_qr: String? = null,
    var accounts: String? = null,
    var code: String? = null,
    var userType: String? = null,
    var bank: String? = null,
    var type: String? = null,
)
