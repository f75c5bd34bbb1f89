package com.mitario.takeout.been

// 首页未处理订单bus
class OrderUndealBus(var takeoutNum: String? = null, var inShopNum: String? = null) {
}
