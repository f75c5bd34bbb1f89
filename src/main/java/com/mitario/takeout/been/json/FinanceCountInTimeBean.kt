/*
 * Holds two amount values as nullable strings, not numeric types.
 */
package com.mitario.takeout.been.json

class FinanceCountInTimeBean{
    var total_price:String?=null//总金额
    var shop_finance:String?=null//时间段可提现
}
