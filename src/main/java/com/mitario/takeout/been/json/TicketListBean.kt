/*
 * Wraps one page of tickets: paging counters held as strings, plus records, the TicketBean list
 * for the current page.
 */
package com.mitario.takeout.been.json

class TicketListBean {
    var total //总数量
            : String? = null
    var size //每个页面所包含的数据量
            : String? = null
    var current //当前页
            : String? = null
    var orders: String? = null
    var records //数据源
            : List<TicketBean>? = null
    var searchCount: String? = null
    var pages: String? = null

}
