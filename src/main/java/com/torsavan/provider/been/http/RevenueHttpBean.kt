/*
 * Holds a startTime and endTime pair as nullable strings, both null by default.
 */
package com.torsavan.provider.been.http

class RevenueHttpBean(
    var startTime: String? = null,
    var endTime: String? = null,
)
