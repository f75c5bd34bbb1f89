/*
 * Goods id, state, paging and a start–end time, all nullable strings, numbers included.
 */
package com.torsavan.provider.been.http

class GetCommentHttpBean(
    var goods_id: String? = null,
    var state: String? = null,
    var page: String? = null,
    var size: String? = null,
    var start_time: String? = null,
    var end_time: String? = null,
)
