package com.mitario.takeout.been

/**
 * The shop's service-fee state: merchan* for the yearly app fee, mini* for the mini-program fee.
 * Pay states: 0 expired, 1 open, 3 not paid; times are Unix seconds.
 */
class ShopServicePayBean {
    var merchanPayState: Int? = null
    var merchantPayTime: String? = null
    var expireTime: Long? = null
    var merchantRemainingDays: String? = null
    var miniPayState: Int? = null
    var miniPayTime: String? = null
    var miniExpireTime: Long? = null
    var miniRemainingDays: String? = null
}
