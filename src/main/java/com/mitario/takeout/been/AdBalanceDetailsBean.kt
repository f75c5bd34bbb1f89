/*
 * One balance-change entry; all fields, including amounts and time, are nullable strings that
 * start as null.
 */
package com.mitario.takeout.been

class AdBalanceDetailsBean {

    var changeType: String? = null
    var changeAmount: String? = null
    var changeEndAmount: String? = null
    var shopId: String? = null
    var createTime: String? = null
    var agentId: String? = null
}
