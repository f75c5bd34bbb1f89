/*
 * Holds a coupon's face value, threshold, quantity and time span, and the threshold has two
 * fields, fullPrice and full_price, that are set separately.
 */
package com.torsavan.provider.been.http

class TickedAddHttpBean(
    /**面额*/
    var ticketMoney: String? = null,
    /**满多少*/
    var fullPrice: String? = null,
    /**总数量*/
    var maxNum: String? = null,
    /**截止时间*/
    var deadTime: String? = null,
    /**开始时间*/
    var startTime: String? = null,
    /**商家中平台券的ID*/
    var ticketId: String? = null,
    /**满多少*/
    var full_price: String? = null,
    var activityBusiness: String? = null,
)
