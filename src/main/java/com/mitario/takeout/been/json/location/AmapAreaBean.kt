package com.mitario.takeout.been.json.location

/**
 * 高德API省市区查询json
 */
class AmapAreaBean {
    /**
     * 城市名
     */
    var name: String? = null

    /**
     * 城市中心
     */
    var center: String? = null

    /**
     * 城市级别
     */
    var level: String? = null

    /**
     * areaData源数据
     */
    var districts: List<AmapLocation>? = null

    /**
     * 高德城市区域编码
     */
    var adcode: String? = null

    /**
     * 打电话的区号
     */
    var citycode: String? = null

}
