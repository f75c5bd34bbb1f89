package com.mitario.takeout.been.json.order

class OrderUnreadBean {
    var shopScanOrderIngCount: String? = null
}
