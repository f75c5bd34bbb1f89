/*
 * Wraps rebate goods paging data, where data nests lists inside a collection, not one flat list.
 */
package com.mitario.takeout.been.json

class RebateGoodsListBean(
    var current: String? = null,
    var count: String? = null,
    var data: Collection<List<RebateGoodBean>>? = null,
)
