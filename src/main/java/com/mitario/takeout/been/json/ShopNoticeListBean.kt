/*
 * Wraps ShopNoticeBean records with unread and total counts, both kept as strings.
 */
package com.mitario.takeout.been.json

class ShopNoticeListBean {
    var unReadTotal /*消息未读数量*/: String? = null
    var allTotal /*消息的总数*/: String? = null

    var records /*通知详细列表*/: MutableList<ShopNoticeBean>? = null
}
