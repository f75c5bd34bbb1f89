/*
 * Member fields (ids, name, phone, birthday, credit, recharge amount), all nullable strings set
 * after creation.
 */
package com.torsavan.provider.been.http

class AddVipInfo {
    var id: String? = null
    var memberId: String? = null
    var memberName: String? = null
    var phone: String? = null
    var memberBirthday: String? = null
    var credit: String? = null
    var rechargeAmount: String? = null
}
