package com.torsavan.provider.been.http

/**
 * Time range and paging of the account list; AccountStatisticsActivity sends only the times.
 */
class AccountInfoHttpBean(
    var startTime: String? = null,
    var endTime: String? = null,
    var pageCurrent: String? = null,
    var pageSize: String? = null,
)
