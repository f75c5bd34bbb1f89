/*
 * Wraps a list of AccountInfoBean records with paging counters, every counter, even searchCount,
 * kept as a nullable string.
 */
package com.mitario.takeout.been.json

class AccountInfoListItemBean {
    var records: List<AccountInfoBean>? = null
    var total: String? = null
    var size: String? = null
    var current: String? = null
    var orders: String? = null
    var searchCount: String? = null
    var pages: String? = null
}
