/*
 * Shop token, filter sort id, sort type and forbidden flag, all set after creation.
 */
package com.torsavan.provider.been.http

class GoodsSortV2HttpBean {
    var shop_token: String? = null
    var filter_sort_id: String? = null
    var sort_type: String? = null
    var is_forbidden: String? = null
}
