/*
 * Wraps one page of WithdrawBean records with its paging counts, all kept as text.
 */
package com.mitario.takeout.been.json

class WithdrawListBean {

    var total: String? = null
    var current_page: String? = null
    var per_page: String? = null
    var last_page: String? = null
    var total_draw: String? = null

    var data: List<WithdrawBean>? = null
}
