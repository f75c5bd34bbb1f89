package com.mitario.takeout.been.json

/**
 * 配送统计按配送方统计实体类
 */
class SumStatisticBean {
    //平台配送数量
    var plat_distribution: String? = null

    //商家配送数量
    var shop_distribution: String? = null

    //取消配送数量
    var cancel_distribution: String? = null

    //加价配送数量
    var addition_distribution: String? = null

    //点我达数量
    var own: String? = null

    //达达数量
    var dada: String? = null

    //美团数量
    var mei_tuan: String? = null

    //蜂鸟数量
    var feng_niao: String? = null
}
