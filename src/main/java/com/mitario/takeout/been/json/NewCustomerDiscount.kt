package com.mitario.takeout.been.json

/**
 * The new-customer discount; isTimeLimit "1" limits it to startTime..endTime (Unix seconds).
 */
class NewCustomerDiscount {
    var id: String? = null
    var discount: String? = null
    var isTimeLimit: String? = null
    var startTime: String? = null
    var endTime: String? = null

    /** isTimeLimit under the name of its JVM setter (setTimeLimit), as ActiveModel writes it. */
    var timeLimit: String?
        get() = isTimeLimit
        @JvmName("setTimeLimitValue") set(value) {
            isTimeLimit = value
        }
}
