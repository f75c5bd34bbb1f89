/*
 * Carries order detail values as mutable properties, every one a nullable String that starts as
 * null. It has no methods or logic, so values are set one by one and readers must handle null
 * before use.
 */
package com.mitario.takeout.been.json.order

/**
 * 详情订单信息
 */
class OrderContent {
    var orderId: String? = null
    var tableId: String? = null
    var address: String? = null
    var customerNum: String? = null
    var position: String? = null
    var condition: String? = null
    var gift: String? = null
    var description: String? = null
    var addDesc: String? = null
    /**
     * Like sendTime and predictTime, this time value is plain text with no format fixed here;
     * parsing is left to callers.
     */
    var updateTime: String? = null
    var contactName: String? = null
    var contactTel: String? = null
    var sendTime: String? = null
    var keloopId: String? = null
    var keloopNo: String? = null
    var keloopTel: String? = null
    var toolNum: String? = null
    /**
     * Stored as text, so any arithmetic needs conversion first, with null checked beforehand.
     */
    var discount: String? = null
    var giftDesc: String? = null
    var deductionDesc: String? = null
    var shopDeductionDesc: String? = null
    var distributionDeductionDesc: String? = null
    var scoreDeductionDesc: String? = null
    var cancelReason: String? = null
    var goUpState: String? = null
    var equityDesc: String? = null
    var deliverFailReason: String? = null
    var fullReductionDesc: String? = null
    var discountDesc: String? = null
    var openDeliverState: String? = null
    var userInvoiceId: String? = null
    var discountType: String? = null
    var keloopDesc: String? = null
    var predictTime: String? = null
    var predictCode: String? = null
    var sendTimeInterval: String? = null
}
