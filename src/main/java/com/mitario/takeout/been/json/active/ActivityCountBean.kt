package com.mitario.takeout.been.json.active

/**
 * desc   : 活动数量
 */
class ActivityCountBean {
    /**
     * Counts come as strings and may be null, so parse them before doing arithmetic.
     */
    var inProgressActivityCount: String? = null //进行中的活动
    var notInForceActivityCount: String? = null //未生效的活动
    var invalidActivityCount: String? = null//失效的活动
    var goodsCount: String? = null//商品数量
}
