/*
 * Holds paging values and a date range as nullable strings, all null by default.
 */
package com.torsavan.provider.been.http

class PageHttpBean(
    var page: String? = null,
    var size: String? = null,
    var curDate: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
)
