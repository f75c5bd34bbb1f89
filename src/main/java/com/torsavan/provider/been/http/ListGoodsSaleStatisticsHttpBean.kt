/*
 * Paging, goods type, time range, and separate sort options for sale count and sale money, all
 * nullable strings.
 */
package com.torsavan.provider.been.http

class ListGoodsSaleStatisticsHttpBean(
    var page: String? = null,
    var size: String? = null,
    var goods_type: String? = null,
    var start_time: String? = null,
    var end_time: String? = null,
    var sale_count_sort: String? = null,
    var sale_money_sort: String? = null,
)
