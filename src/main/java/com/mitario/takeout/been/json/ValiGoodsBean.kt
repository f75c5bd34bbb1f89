/*
 * Carries the list of strings returned when the cart is validated.
 */
package com.mitario.takeout.been.json

/**
 * 验证购物车实体类
 */
class ValiGoodsBean {
    var validateList: List<String>? = null
}
