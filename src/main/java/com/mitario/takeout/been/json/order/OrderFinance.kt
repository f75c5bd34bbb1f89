package com.mitario.takeout.been.json.order

class OrderFinance {
    var totalPrice: String? = null
    var profit: String? = null
    var distributionPlatform: String? = null
    var createTime: String? = null
    var completeTime: String? = null
}
