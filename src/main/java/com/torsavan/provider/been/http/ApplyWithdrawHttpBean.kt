/*
 * Withdrawal money, code and type, all kept as nullable strings rather than numbers.
 */
package com.torsavan.provider.been.http

class ApplyWithdrawHttpBean(
    var money: String? = null,
    var code: String? = null,
    var type: String? = null,
)
