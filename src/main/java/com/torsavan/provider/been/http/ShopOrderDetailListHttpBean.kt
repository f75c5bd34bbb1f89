/*
 * Holds the filters and paging for an order list query: number, table, time range, state, page
 * size and current page, all as nullable strings.
 */
package com.torsavan.provider.been.http

class ShopOrderDetailListHttpBean(
    /**订单编号*/
    var orderNumber: String? = null,
    /**桌号*/
    var tableNumber: String? = null,
    /**开始时间*/
    var startTime: String? = null,
    /**结束时间*/
    var endTime: String? = null,
    /**分页:一页展示的条数*/
    var pageSize: String? = null,
    /**分页:当前页*/
    var pageCurrent: String? = null,
    /**是否是主页的：传0或者不传为别的页面，传1为主页*/
    var isHomePage: String? = null,
    /**订单状态*/
    var orderState: String? = null,
) {
    /**
     * Prints all eight filters, and null ones show as null, for example an unset pageCurrent.
     */
    override fun toString(): String {
        return "ShopOrderDetailListHttpBean(orderNumber=$orderNumber, tableNumber=$tableNumber, startTime=$startTime, endTime=$endTime, pageSize=$pageSize, pageCurrent=$pageCurrent, isHomePage=$isHomePage, orderState=$orderState)"
    }
}
