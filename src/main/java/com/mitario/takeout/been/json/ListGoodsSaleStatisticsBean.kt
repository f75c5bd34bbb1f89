package com.mitario.takeout.been.json

/**
 * The counts and money are described as Int and Decimal but kept as strings.
 */
class ListGoodsSaleStatisticsBean{
    var shop_id:String?=null//	Int	商家id
    var shop_name:String?=null//	String	商家名字
    var goods_id:String?=null//	Int	商品ID
    var goods_name:String?=null//	String	商品名称
    var goods_sale_count:String?=null//	Int	商品销量
    var goods_sale_money:String?=null//	Decimal	商品总金额

}
