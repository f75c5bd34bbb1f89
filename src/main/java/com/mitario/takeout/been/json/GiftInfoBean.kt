package com.mitario.takeout.been.json

/**
 * The field names are the JSON keys themselves, so is_limit_stock needs no annotation here.
 */
class GiftInfoBean{
    var gift_id:String?=null  //	int	主键id
    var spread_id:String?=null  //	String	推广师id
    var shop_id:String?=null  //	int	商家id
    var condition:String?=null
    var gift:String?=null  //	String	赠品名称
    var stock:String?=null  //	否	赠品总库存
    var today_surplus_stock:String?=null  //	否String	今日库存
    var start_time:String?=null  //	否	开始时间
    var end_time:String?=null  //	否	结束时间
    var is_delete:String?=null
    var is_limit_stock:String?=null  //String	是否限制库存：(0:关闭,1:开启)
    var create_time:String?=null  //	否	创建时间
}
