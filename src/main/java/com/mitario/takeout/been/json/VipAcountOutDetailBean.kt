package com.mitario.takeout.been.json

/**
 * Holds one order's account detail as parsed from JSON. Every property is nullable and starts
 * null, so a key missing from the payload leaves it null instead of failing. Null-check each value
 * before use.
 */
class VipAcountOutDetailBean {
    /**
     * accountState : 1已到账  2待结算  21部分到账  3异常
     * additionRate : 加收费率
     * applyReason : 申请售后原因
     * costPrice : null
     * costType : null
     * createTime : 1664031807000
     * dailyNumber : null
     * description :
     * discount : null
     * discountsCost : 0.0
     * distribution : null
     * distributionCost : 0.0
     * distributionPlatform : 平台补贴配送费0.5；商户补贴配送费0.5
     * distributionRate : 稳定配送费率：1%
     * distributionSwitch : null
     * distributionType : null
     * exceptionState : 3
     * finishTime : 1664031838000
     * fullReduction : null
     * giftCondition : null
     * giftDesc : null
     * goodsPrice : null
     * markReason : 拒绝售后原因
     * marketingActivity : 0.0
     * memberPayPrice : 0.00￥｜积分抵扣0.00￥
     * openDeliverState : null
     * orderFinance : 0.0
     * orderId : 200001
     * orderNumber : 160494422437000
     * orderPrice : 35.0
     * orderState : 9
     * originalPrice : 1.0
     * packageCost : 打包费：￥2.0
     * packageRate : 稳定打包费率1%
     * partialRefundMoney : 1.0
     * payServiceCost : 0.0
     * payStatus : 1
     * payTime : 1664031771000
     * payType : 1
     * payTypeName : 微信支付
     * practicalPayMoney : 35.0
     * printState : 2
     * refundMoney : 0.0
     * refundStatus : 1
     * refuseReason : 拒绝售后原因拒绝售后原因拒绝售后原因拒绝售后原因拒绝售后原因得分哈和而非尔等鹅附近为方法附近为方法附近为方法附近为方法附近为方法附近为方法附近为方法附近为方法
     * scoreDeduction : null
     * serviceRate : 0.0
     * shopBearFee : 0.0
     * shopDistribution : 0.0
     * splitAmount : 0.0
     * splitAmountAndDistribution : 0.0
     * spreadBearFee : 0.0
     * spreadCommission : 0.0
     * subtotalRate : 总服务费率1%
     * ticketMoney : null
     * ticketState : null
     * userRefundState : 1
     * wxPayPrice : 1.0
     */

    var accountState: Int? = null
    /**
     * String-typed rate and fee fields hold display text, not numbers to calculate with. This
     * covers additionRate, distributionRate, packageCost and subtotalRate; for example,
     * packageCost looks like "打包费：￥2.0".
     */
    var additionRate: String? = null
    var address: String? = null
    var applyReason: String? = null
    var contactName: String? = null
    var contactTel: String? = null
    /**
     * Typed Any? because the sample only ever shows null here. Cast at the point of use.
     */
    var costPrice: Any? = null
    var costType: Any? = null
    /**
     * createTime, finishTime and payTime are 13-digit millisecond values held as Long, e.g.
     * 1664031807000.
     */
    var createTime: Long? = null
    var dailyNumber: Int? = null
    var description: String? = null
    var discount: Any? = null
    var discountsCost: Double? = null
    var distribution: Double? = null
    var distributionCost: Double? = null
    var distributionPlatform: String? = null
    var distributionRate: String? = null
    var distributionSwitch: Int? = null
    var distributionType: Int? = null
    var exceptionState: Int? = null
    var finishTime: Long? = null
    var fullReduction: Any? = null
    var giftCondition: Int? = null
    var giftDesc: String? = null
    var goodsPrice: Int? = null
    var markReason: String? = null
    var marketingActivity: Double? = null
    /**
     * Display text joining the member payment and the points deduction, e.g. "0.00￥｜积分抵扣0.00￥".
     */
    var memberPayPrice: String? = null
    var openDeliverState: Int? = null
    var orderFinance: Double? = null
    var orderId: Int? = null
    /**
     * Held as String even though the sample is all digits, so compare it as text, not as a number.
     */
    var orderNumber: String? = null
    var orderPrice: Double? = null
    var orderState: Int? = null
    var originalPrice: Double? = null
    var packageCost: String? = null
    var packageRate: String? = null
    var partialRefundMoney: Double? = null
    var payServiceCost: Double? = null
    var payStatus: Int? = null
    var payTime: Long? = null
    var payType: Int? = null
    var payTypeName: String? = null
    var practicalPayMoney: Double? = null
    var printState: Int? = null
    var refundMoney: Double? = null
    var refundStatus: Int? = null
    var refuseReason: String? = null
    var scoreDeduction: Any? = null
    var serviceRate: Double? = null
    var shopBearFee: Double? = null
    var shopDistribution: Double? = null
    var splitAmount: Double? = null
    var splitAmountAndDistribution: Double? = null
    var spreadBearFee: Double? = null
    var spreadCommission: Double? = null
    var subtotalRate: String? = null
    var ticketMoney: Any? = null
    var ticketState: Any? = null
    var userRefundState: Int? = null
    var wxPayPrice: Double? = null
    /**
     * A missing key leaves this null, not an empty list.
     */
    var orderItem: List<OrderItem>? = null

    /**
     * An inner class, so each instance holds a reference to its enclosing VipAcountOutDetailBean.
     */
    inner class OrderItem {
        /**
         * goodsCount : 1
         * goodsName : proditem1
         * goodsPrice : 100
         * goodsSpec :
         * originalMoney : 1.00
         */

        var goodsCount: Int? = null
        var goodsImg: String? = null
        var goodsName: String? = null
        /**
         * goodsPrice is Int while originalMoney is Double; the sample pairs 100 with 1.00.
         */
        var goodsPrice: Int? = null
        var goodsSpec: String? = null
        var originalMoney: Double? = null
    }
}
