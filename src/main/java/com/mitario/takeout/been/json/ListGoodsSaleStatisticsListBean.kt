package com.mitario.takeout.been.json

class ListGoodsSaleStatisticsListBean {
    var data: MutableList<ListGoodsSaleStatisticsBean>? = null
}
