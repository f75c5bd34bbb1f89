/*
 * Holds two independent GoodsFinancialBean lists, each null until set.
 */
package com.mitario.takeout.been.json

//销量最多，销售金额最多
class GoodsFinancialListBean{
    var salesMax:MutableList<GoodsFinancialBean>?=null
    var salesMoneyMax:MutableList<GoodsFinancialBean>?=null

}
