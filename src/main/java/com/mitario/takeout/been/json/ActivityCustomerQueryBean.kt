/*
 * Wraps a page of ActivityCustomerRecords with paging counters, each kept as a nullable string,
 * including searchCount.
 */
package com.mitario.takeout.been.json

class ActivityCustomerQueryBean {
    var records: List<ActivityCustomerRecords>? = null
    var total: String? = null
    var size: String? = null
    var current: String? = null
    var orders: String? = null
    var searchCount: String? = null
    var pages: String? = null


}
