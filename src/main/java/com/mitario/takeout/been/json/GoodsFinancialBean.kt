/*
 * Holds one goods sales row; ids, price and counts are nullable, camelCase-named strings.
 */
package com.mitario.takeout.been.json

//商品销售统计
class GoodsFinancialBean{
    var shopId:String?=null
    var goodsId:String?=null
    var goodsPrice:String?=null
    var goodsName:String?=null//商品名称
    var sales:String?=null//商品销量
    var salesMoney:String?=null//销售金额
}
