/*
 * Mutable holder for a shop's qualification record: business license, legal-person ID, industry
 * qualification, review state and balance. Every field is nullable and starts as null, so readers
 * must handle missing values.
 */
package com.mitario.takeout.been

/**
 * 商家认证
 */
class AdAptitudebean {

    var id: Int? = null
    var shopId: Int? = null
    var agentId: Int? = null
    /**
     * A raw Int code; rejectMessage sits beside it as free text.
     */
    var uploadQualificationState: Int? = null
    var rejectMessage: String? = null
    var businessNumber: String? = null
    var businessName: String? = null
    var businessPath: String? = null
    var shopName: String? = null
    var shopFacePicq: String? = null
    var shopDesc: String? = null
    var businessPhone: String? = null
    var legalPersonName: String? = null
    var legalPersonIdCardNumber: String? = null
    var idCardFront: String? = null
    var idCardBack: String? = null
    var industryQualificationCode: String? = null
    var industryQualificationName: String? = null
    var industryQualificationPic: String? = null
    var balance: Double? = null
}
