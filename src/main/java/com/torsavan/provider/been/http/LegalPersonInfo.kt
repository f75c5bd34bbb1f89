/*
 * Holds legal-person identity and business licence details as strings that start empty rather than
 * null.
 */
package com.torsavan.provider.been.http

class LegalPersonInfo {

    var idCardName:String = ""// 法人姓名
    var legalPersonIdCardNumber:String = ""// 法人身份证号
    var businessPathNumber:String = ""// 营业执照编号
    var legalPersonIdCard:String = ""// 法人身份证正面照照片路径
    var businessPath:String = ""// 营业执照图路径
}
