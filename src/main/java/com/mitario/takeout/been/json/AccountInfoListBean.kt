/*
 * Pairs one AccountInfoListItemBean page with totalMoney and totalReceivable strings.
 */
package com.mitario.takeout.been.json

class AccountInfoListBean {
    var items: AccountInfoListItemBean? = null
    var totalMoney: String? = null
    var totalReceivable: String? = null
}
