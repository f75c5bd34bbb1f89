/*
 * Holds a start_time and an end_time as nullable strings, both null by default.
 */
package com.torsavan.provider.been.http

class ShopStatisticsByTimeHttpBean(
    var start_time: String? = null,
    var end_time: String? = null,
)
