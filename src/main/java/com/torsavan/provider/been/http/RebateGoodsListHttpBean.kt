/*
 * Holds size, page and rebate_state as nullable strings; size comes before page in the
 * constructor.
 */
package com.torsavan.provider.been.http

class RebateGoodsListHttpBean(
    var size: String? = null,
    var page: String? = null,
    var rebate_state: String? = null,
)
