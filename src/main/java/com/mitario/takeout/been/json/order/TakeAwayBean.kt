/*
 * Holds one takeaway order record as a flat, mutable set of properties, with nested OrderFinance
 * and OrderContent objects plus lists of OrderItemBean and PartialRefund entries. Every property
 * is nullable and starts as null, so an instance can be built with no arguments and filled in
 * afterward, and any value never assigned stays null. Nearly all values, including prices, counts
 * and states, are kept as strings, so callers must parse them before doing arithmetic or
 * comparisons. Instances are collected in the records list of TakeAwayListBean.
 */
package com.mitario.takeout.been.json.order

class TakeAwayBean {
    /**
     * The only property here typed as Long instead of String, so it holds a number directly and
     * needs no parsing.
     */
    var autoCallTime: Long? = null
    var keloopTel: String? = null
    var payStatus: String? = null
    var partialRefundStatus: String? = null
    var predictState: String? = null
    var finishDistributionCost: String? = null
    var deduction: String? = null
    var fullReductionDesc: String? = null
    var updateTime: String? = null
    var finishDistributionMethod: String? = null
    var condition: String? = null
    var userId: String? = null
    var dailyNumber: String? = null
    var selfToThirdState: String? = null
    var giftDesc: String? = null
    var distributionSwitch: String? = null
    var amount: String? = null
    var distributionDiscount: String? = null
    /**
     * Nested object that stays null when never set, so callers check it before reading any amount
     * from it.
     */
    var orderFinance: OrderFinance? = null          // 订单金额详情
    var fromType: String? = null
    var statisSequence: String? = null
    var spreadId: String? = null
    var distribution: String? = null
    var contactTel: String? = null
    var distributionPlatform: String? = null
    var totalPrice: String? = null
    var jytState: String? = null
    var refundType: String? = null
    var createTime: String? = null
    var state: String? = null
    var addition: String? = null                    // 订单备注信息
    var pakage: String? = null
    var shopDeduction: String? = null
    var refundStatus: String? = null
    var fullReduction: String? = null
    var hideState: String? = null
    var shopId: String? = null
    /**
     * Null and empty differ here: null means no list was set, while an empty list means one was
     * set with no items.
     */
    var orderItemList: List<OrderItemBean>? = null
    var commentedState: String? = null
    var distributionThirdUserRate: String? = null
    var orderId: String? = null
    var equityDeduction: String? = null
    var orderContent: OrderContent? = null          // 购买商品信息
    var distributionType: String? = null
    var payType: String? = null
    var serviceCharge: String? = null
    var wxPayPrice: String? = null
    var totalAmount: String? = null
    var freeDistributionState: String? = null
    var memberPayPrice: String? = null
    var amountPaid: String? = null
    var subsidyPaid: String? = null
    var agentSid: String? = null
    var gift: String? = null
    var sequence: String? = null
    var discount: String? = null
    var shopGiftId: String? = null
    var description: String? = null
    var distributionDeduction: String? = null
    var marketingActivity: String? = null
    var scoreDeduction: String? = null
    var splitAmount: String? = null
    var orderNumber: String? = null
    var distributeTime: String? = null
    var shopDistribution: String? = null
    var couponId: String? = null
    var shopPattern: String? = null
    var partialRefundMoney: String? = null
    var userRefundState: String? = null
    var distributionThirdDelayMinutes: String? = null
    var payMethod: String? = null
    var partialRefund: List<PartialRefund>? = null
    var openDeliverState: String? = null

    var distance: String? = null                    // 订单距离
    var payTypeName: String? = null
    var printState: String? = null
    var mealState: String? = null                    // 配餐状态

    /**
     * Exception values are strings in this class, whereas TakeAwayOtherBean keeps its exception
     * and exception_type as Int.
     */
    var exceptionType: String? = null
    var exceptionState: String? = null
}
