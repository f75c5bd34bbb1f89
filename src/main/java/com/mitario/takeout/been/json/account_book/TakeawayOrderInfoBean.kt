/*
 * Holds forty mutable properties, every one nullable and null until assigned, with goods as a list
 * and all other values as strings. No arithmetic or parsing happens here, so any numeric use needs
 * a conversion outside this class and a null check first. As a plain class rather than a data
 * class, it compares by identity, and only toString is overridden.
 */
package com.mitario.takeout.been.json.account_book

class TakeawayOrderInfoBean {
    var orderFinance: String? = null
    var orderPrice: String? = null
    /**
     * This is the one typed list among string fields. A null list and an empty list are separate
     * states, so a reader must tell them apart.
     */
    var goods: List<GoodItemBean>? = null
    var distribution: String? = null
    var orderDistribution: String? = null
    var shopDistribution: String? = null
    var packageCost: String? = null
    var marketingActivity: String? = null
    var distributionPlatform: String? = null
    var spreadCommission: String? = null
    var distributionserviceRate: String? = null
    var serviceCost: String? = null
    var serviceName: String? = null
    var orderNumber: String? = null
    var dailyNumber: String? = null
    /**
     * This sits alongside payType and payTypeName, and all three are independent strings with no
     * link enforced between them here.
     */
    var payMethod: String? = null
    var payTime: String? = null
    var finishTime: String? = null
    var distributionType: String? = null
    var subtotalRate: String? = null
    var packageRate: String? = null
    var distributionRate: String? = null
    var additionRate: String? = null
    var originalTotal: String? = null
    var discountsCost: String? = null
    var payServiceCost: String? = null
    var partialRefundMoney: String? = null
    var spreadBearFee: String? = null
    var shopBearFee: String? = null
    var memberPayPrice: String? = null
    var wxPayPrice: String? = null
    var payTypeName: String? = null
    var payType: String? = null
    var wxRefundMoney: String? = null
    var walletRefundMoney: String? = null
    var distributionDifference: String? = null
    var finishDistributionMethod: String? = null
    var finishDistributionCost: String? = null
    var serviceRate: String? = null
    var systemSubsidy: String? = null
    /**
     * Builds the text by interpolating every property in declaration order as name=value, and a
     * null property prints as null. Goods prints through the list's own toString, which formats
     * each element with GoodItemBean's toString. Adding or renaming a property needs a matching
     * edit here, since nothing generates this string.
     */
    override fun toString(): String {
        return "TakeawayOrderInfoBean(orderFinance=$orderFinance, orderPrice=$orderPrice, goods=$goods, distribution=$distribution, orderDistribution=$orderDistribution, shopDistribution=$shopDistribution, packageCost=$packageCost, marketingActivity=$marketingActivity, distributionPlatform=$distributionPlatform, spreadCommission=$spreadCommission, distributionserviceRate=$distributionserviceRate, serviceCost=$serviceCost, serviceName=$serviceName, orderNumber=$orderNumber, dailyNumber=$dailyNumber, payMethod=$payMethod, payTime=$payTime, finishTime=$finishTime, distributionType=$distributionType, subtotalRate=$subtotalRate, packageRate=$packageRate, distributionRate=$distributionRate, additionRate=$additionRate, originalTotal=$originalTotal, discountsCost=$discountsCost, payServiceCost=$payServiceCost, partialRefundMoney=$partialRefundMoney, spreadBearFee=$spreadBearFee, shopBearFee=$shopBearFee, memberPayPrice=$memberPayPrice, wxPayPrice=$wxPayPrice, payTypeName=$payTypeName, payType=$payType, wxRefundMoney=$wxRefundMoney, walletRefundMoney=$walletRefundMoney, distributionDifference=$distributionDifference, finishDistributionMethod=$finishDistributionMethod, finishDistributionCost=$finishDistributionCost, serviceRate=$serviceRate, systemSubsidy=$systemSubsidy)"
    }


}
