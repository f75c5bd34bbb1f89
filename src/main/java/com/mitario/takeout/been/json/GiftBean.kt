package com.mitario.takeout.been.json

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Serializable, so the whole bean, every field included, can be written out as one object.
 */
class GiftBean:Serializable{
    var gift_id:String?=null  //	int	主键id
    var spread_id:String?=null  //	String	推广师id
    var shop_id:String?=null  //	int	商家id
    var gift:String?=null  //	String	赠品名称
    var start_time:String?=null  //	否	开始时间
    var end_time:String?=null  //	否	结束时间
    var condition:String?=null  //	否	满减
    var stock:String?=null  //	否	赠品总库存
    var today_surplus_stock:String?=null  //	否String	今日库存
    var is_delete:String?=null
    var create_time:String?=null  //	否	创建时间
    var status:String?=null
    var activityBusiness:String?=null

    /**
     * fastjson reads and writes this property under the key is_limit_stock, so renaming the
     * property leaves the JSON key unchanged.
     */
    @JSONField(name = "is_limit_stock")
    var limit_stock:String?=null  //String	是否限制库存：(0:关闭,1:开启)
}
