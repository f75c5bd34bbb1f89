/*
 * Holds one ad's full record: placement location, show schedule, counters, cost, creative content,
 * and pay, review and activity states. Types are mixed: some numbers are strings and others Int or
 * Double, all nullable.
 */
package com.mitario.takeout.been

class AdDetailedInfoBean {

    var id: String? = null
    var agentId: String? = null
    var shopId: String? = null
    var shopLng: String? = null
    var shopLat: String? = null
    var shopAddress: String? = null
    var showState: String? = null
    var adModel: Int? = null
    var showType: String? = null
    var showDate: String? = null
    var onlineDate: String? = null
    /**
     * Start and end are Ints, unlike the string dates above.
     */
    var onlineTimeStar: Int? = null
    var onlineTimeEnd: Int? = null
    var totalViewTimes: String? = null
    var totalPhone: Int? = null
    var showAmount: Double? = null
    var totalCostAmount: String? = null
    var adPic: String? = null
    var adTitle: String? = null
    var adDesc: String? = null
    var payState: Int? = null
    var verifyState: String? = null
    var activeState: Int? = null
    /**
     * Typed Any?, so callers must check its type before use.
     */
    var rejectMessage: Any? = null
    var createTime: String? = null
}
