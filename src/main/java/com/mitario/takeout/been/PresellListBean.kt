package com.mitario.takeout.been

class PresellListBean {
    /**
     * orderId : 4491315217395
     * goodsNum : 黄色名烟,  玉溪软FF, 利群,
     * predictTime : 1960473600000
     * shopFinance : -10.00
     */
    var predictTime: Long? = null
    var orderId: String? = null
    /**
     * In the sample, goodsNum holds comma-separated goods names, not a count.
     */
    var goodsNum: String? = null
    var shopFinance: String? = null
}
