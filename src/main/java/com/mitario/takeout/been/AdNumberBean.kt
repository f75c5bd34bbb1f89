/*
 * Per-ad statistics keyed by adId: cost, views, and lead-collection and coupon counts with their
 * costs. All are nullable strings.
 */
package com.mitario.takeout.been

class AdNumberBean {

    var adId: String? = null
    var costAmount: String? = null
    var viewTimes: String? = null
    var cluesCollectTimes: String? = null
    var cluesCollectCostAmount: String? = null
    var couponReceiveTimes: String? = null
    var couponCostAmount: String? = null
}
