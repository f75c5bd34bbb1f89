package com.mitario.takeout.been.json.active

import java.io.Serializable

/**
 * A coupon activity (ActivityAllBean.marketingTicketInfo): 满 fullPrice 减 ticketMoney, maxNum
 * issued, tokenNum taken; times are Unix seconds.
 */
class AllTickBean : Serializable {
    var id: String? = null
    var fullPrice: String? = null
    var ticketMoney: String? = null
    var maxNum: String? = null
    var tokenNum: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
