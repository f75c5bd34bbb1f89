/*
 * Holds a merchant's takeaway delivery settings and identity fields as nullable, mutable strings
 * for HTTP exchange, with every field defaulting to null.
 */
package com.torsavan.provider.been.http.merchant

class TakeawayDistributionHttpBean (//    配送方式
        var distributionType: String? = null,

        //    第三方比例
        var distributionThirdUserRate: String? = null,

        //    自配价格
        var distributionOwnPrice: String? = null,

        //    自配距离
        var distributionOwnRadius: String? = null,
        //    配送平台
        var distributionPlat: String? = null,
        //  商家管理人姓名
        var idCardName: String? = null,

        var legalPersonIdCard: String? = null,
        //    商家管理人身份证号
        var legalPersonIdCardNumber: String? = null,
        var businessPath: String? = null,

        //    营业执照号
        var businessPathNumber: String? = null,
        //起送金额
        var startPrice: String? = null) {
    /**
     * Prints every field except legalPersonIdCard and businessPath, so those two never show up in
     * logged output.
     */
    override fun toString(): String {
        return "TakeawayDistributionHttpBean(distributionType=$distributionType, distributionThirdUserRate=$distributionThirdUserRate, distributionOwnPrice=$distributionOwnPrice, distributionOwnRadius=$distributionOwnRadius, distributionPlat=$distributionPlat, idCardName=$idCardName, legalPersonIdCardNumber=$legalPersonIdCardNumber, businessPathNumber=$businessPathNumber, startPrice=$startPrice)"
    }
}
