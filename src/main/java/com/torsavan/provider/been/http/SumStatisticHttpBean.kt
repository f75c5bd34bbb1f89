/*
 * Holds a start_time to end_time range and a status, all nullable strings.
 */
package com.torsavan.provider.been.http

class SumStatisticHttpBean(
    var start_time: String? = null,
    var end_time: String? = null,
    var status: String? = null,
)
