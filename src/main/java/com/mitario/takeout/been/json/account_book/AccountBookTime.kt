/*
 * A labelled time option whose clickAble defaults to false and timeType to null.
 */
package com.mitario.takeout.been.json.account_book

class AccountBookTime {
    var name: String? = null
    var clickAble: Boolean = false
    var timeType: Int? = null
}
