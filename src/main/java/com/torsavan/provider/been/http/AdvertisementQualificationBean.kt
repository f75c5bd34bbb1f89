/*
 * Holds shop, business, legal-person and industry qualification details as non-null strings that
 * all start empty, so unset fields read as empty text rather than null.
 */
package com.torsavan.provider.been.http

class AdvertisementQualificationBean {

    var shopName: String= ""
    var businessPhone: String= ""
    var businessName: String= ""

    var businessNumber: String= ""
    var legalPersonName: String= ""
    var legalPersonIdCardNumber: String= ""

    var shopFacePicq: String= ""
    var idCardFront: String= ""
    var idCardBack: String= ""

    var businessPath: String= ""
    var industryQualificationPic: String= ""
    var industryQualificationName: String= ""

    var industryQualificationCode: String= ""
    var shopDesc: String= ""
}
