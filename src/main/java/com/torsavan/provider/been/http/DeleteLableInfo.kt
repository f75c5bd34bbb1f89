/*
 * Carries a member id and a member label id, both nullable and null until set.
 */
package com.torsavan.provider.been.http

class DeleteLableInfo {

    var mchMemberId:String? = null
    var memberLabelId:String? = null

    override fun toString(): String {
        return "DeleteLableInfo(mchMemberId=$mchMemberId, memberLabelId=$memberLabelId)"
    }

}
