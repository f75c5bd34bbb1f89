package com.mitario.takeout.been.json

class VipSaleAllInfo {
    var totalBalance: String? = null
    var totalConsumeMoney: String? = null
}
