/*
 * Holds one ordered item with quantity, goods price, attribute price and note, all nullable
 * strings, so callers parse goodsNum and prices before computing totals.
 */
package com.mitario.takeout.been.json

class ScanShopOrderItemDTO {
    var goodsId: String? = null         // tag的值
    var goodsName: String? = null       // 商品名字
    var goodsNum: String? = null               // 数量
    var goodsPrice: String? = null             // 商品价格
    var price: String? = null                  // 属性价格
    var note: String? = null                   // 备注
}
