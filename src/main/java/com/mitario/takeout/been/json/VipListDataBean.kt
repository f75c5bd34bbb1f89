package com.mitario.takeout.been.json

/**
 * memberLevel 1 is an ordinary member, any other a stored-value member.
 */
class VipListDataBean {
    var memberId: Int? = null
    var mchMemberId: String? = null
    var memberName: String? = null
    var phone: String? = null
    var memberLevel: Int? = null
    var totalBalance: Double? = null
}
