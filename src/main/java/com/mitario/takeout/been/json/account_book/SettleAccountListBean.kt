/*
 * Wraps a nullable list of SettleAccountItemBean entries, null until assigned.
 */
package com.mitario.takeout.been.json.account_book

class SettleAccountListBean {
    var records : List<SettleAccountItemBean>? = null
}
