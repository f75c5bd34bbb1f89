package com.mitario.takeout.been.json.active

import java.io.Serializable

/**
 * The new-customer discount of ActivityAllBean; times are Unix seconds.
 */
class AllNewCustomerDiscountBean : Serializable {
    var discount: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
