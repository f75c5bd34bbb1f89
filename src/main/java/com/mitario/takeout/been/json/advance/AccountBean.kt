package com.mitario.takeout.been.json.advance

class AccountBean {
    /**
     * Amounts are Double, so sums can carry binary rounding error.
     */
    var amount: Double? = null//余额
    var createTime: Int? = null//创建时间
    var deleted: Int? = null//删除标志
    var ext1: String? = null //扩展字段
    var ext2: String? = null //扩展字段
    var ext3: String? = null //扩展字段
    var id: Int? = null//ID
    var shopId: Int? = null//店铺ID
    var updateTime: Int? = null//修改时间
    var warnAmount: Double? = null //预警金额
}
