/*
 * Holds a shop's balance amounts as nullable strings that start at null, so callers must parse and
 * null-check them before any arithmetic.
 */
package com.mitario.takeout.been.json

class ShopBalanceIndex {
    /**
     * 总的余额-*
     */
    var profit_price: String? = null

    /**
     * 待结算的钱-*
     */
    var wait_get: String? = null

    /**
     * 可提现利润-*
     */
    var use_withdraw_money: String? = null

    /**
     * 最低的提现金额-*
     */
    var lowest_withdraw_money: String? = null

    /**
     * 已申请的提现金额
     */
    var withdraw: String? = null

}
