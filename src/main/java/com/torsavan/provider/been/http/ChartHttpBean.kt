package com.torsavan.provider.been.http

/**
 * status is the chart period MerchantFragment shows ("1" first).
 */
class ChartHttpBean(
    var status: String? = null,
)
