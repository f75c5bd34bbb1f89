/*
 * Holds request fields for adding a shop discount; the timed flag defaults to false, everything
 * else to null.
 */
package com.torsavan.provider.been.http

class CustomerActivityAddHttpBean(
    //店铺id
    var shopId: String? = null,
    //折扣
    var discount: String? = null,
    //是否定时
    var isTimeLimit :Boolean? = false,
    //状态
    var state: String? = null,
    //定时开始时间
    var startTime: String? = null,
    //定时结束时间
    var endTime: String? = null
)
