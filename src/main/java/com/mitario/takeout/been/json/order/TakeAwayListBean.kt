/*
 * Wraps a list of TakeAwayBean orders; records stays null until set.
 */
package com.mitario.takeout.been.json.order

class TakeAwayListBean {
    var records: List<TakeAwayBean>? = null  // 订单数据列表
}
