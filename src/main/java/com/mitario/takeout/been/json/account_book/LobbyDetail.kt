/*
 * Holds dine-in summary totals as nullable strings and, in items, one page of LobbyDetailBean
 * order rows.
 */
package com.mitario.takeout.been.json.account_book

class LobbyDetail {
    var orderPrice: String? = null//订单金额（所有订单金额合计）
    var practicalMoney: String? = null//实收金额
    var orderCount: String? = null//总订单数
    var refundMoney: String? = null//退款金额
    var mchShopMoney: String? = null // 返佣
    var mchShopBackMoney: String? = null//返佣退回
    var items: LobbyDetailListBean? = null//明细
}
