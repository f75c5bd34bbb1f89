/*
 * Carries a discount record by id; unlike the add request, the timed flag here is a nullable
 * string.
 */
package com.torsavan.provider.been.http

class NewCustomerStatisticHttpBean(
    var id: String? = null,
    //折扣
    var discount: String? = null,
    //是否定时
    var isTimeLimit: String? = null,
    //状态
    var state: String? = null,
    //定时开始时间
    var startTime: String? = null,
    //定时结束时间
    var endTime: String? = null
)
