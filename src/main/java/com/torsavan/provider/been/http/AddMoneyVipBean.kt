/*
 * Holds four nullable string fields (ids, recharge amount and credit), and toString prints all
 * four.
 */
package com.torsavan.provider.been.http

class AddMoneyVipBean {

    var id: String? = null
    var memberId: String? = null
    var rechargeAmount: String? = null
    var credit: String? = null

    override fun toString(): String {
        return "AddMoneyVipBean(id=$id, memberId=$memberId, rechargeAmount=$rechargeAmount, credit=$credit)"
    }
}
