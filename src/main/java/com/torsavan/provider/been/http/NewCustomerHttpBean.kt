package com.torsavan.provider.been.http

/**
 * The flags are strings, so "true" and "false" are matched as text, not Boolean.
 */
class NewCustomerHttpBean(
    var id: String? = null,
    /**折扣率*/
    var discount: String? = null,
    /**是否限时 false限时   true不限时*/
    var isTimeLimit: String? = null,
    /**活动状态 false 关闭  true 开启*/
    var state: String? = null,
    /**限时时间---开始时间*/
    var startTime: String? = null,
    /**限时时间---结束时间*/
    var endTime: String? = null,
    var activityBusiness: String? = null,
) {
    /** isTimeLimit under the name of its JVM setter (setTimeLimit), as the new-customer screens write it. */
    var timeLimit: String?
        get() = isTimeLimit
        @JvmName("setTimeLimitValue") set(value) {
            isTimeLimit = value
        }
}
