/*
 * Start and end time with pageCurrent and pageSize, the paging numbers kept as nullable strings.
 */
package com.torsavan.provider.been.http

class GetGoodsHttpBean(
    var startTime: String? = null,
    var endTime: String? = null,
    var pageCurrent: String? = null,
    var pageSize: String? = null,
)
