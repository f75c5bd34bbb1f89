/*
 * One page of LobbyDetailBean order rows, with its paging values kept as nullable strings.
 */
package com.mitario.takeout.been.json.account_book

class LobbyDetailListBean {
    var current: String? = null
    var orders: String? = null
    var pages: String? = null
    var records: List<LobbyDetailBean>? = null
    var searchCount: String? = null
    var size: String? = null
    var total: String? = null
}
