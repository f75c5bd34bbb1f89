/*
 * Holds a rebate offer for one goods item: discount rate, per-person interval in hours, date range
 * and stock, all as nullable strings.
 */
package com.torsavan.provider.been.http

class SaveRebateGoodsHttpBean(
    var goods_id: String? = null,
    var id: String? = null,
    /**折扣率*/
    var rebate: String? = null,
    /**返利的限制间隔: 每人每次多少小时参与一次活动*/
    var rebate_per_limit: String? = null,
    /**返利优惠时间区间（开始日期）*/
    var rebate_start_time: String? = null,
    /**返利优惠时间区间（结束日期）*/
    var rebate_end_time: String? = null,
    /**返利库存量*/
    var rebate_stock: String? = null,
    var del: String? = null,
    var activity_business: String? = null,
) {
    /**
     * Lists all nine fields in declaration order, and an unset field shows as null.
     */
    override fun toString(): String {
        return "SaveRebateGoodsHttpBean(goods_id=$goods_id, id=$id, rebate=$rebate, rebate_per_limit=$rebate_per_limit, rebate_start_time=$rebate_start_time, rebate_end_time=$rebate_end_time, rebate_stock=$rebate_stock, del=$del, activity_business=$activity_business)"
    }
}
