/*
 * Wraps a page of ActivityRecords; unlike the other page beans here, searchCount is a nullable
 * Boolean.
 */
package com.mitario.takeout.been.json

class ActivityQueryBean {
    var records: List<ActivityRecords>? = null
    var total: String? = null
    var size: String? = null
    var current: String? = null
    var searchCount: Boolean? = null
    var pages: String? = null
}
