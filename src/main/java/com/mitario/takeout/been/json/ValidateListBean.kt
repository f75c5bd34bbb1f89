/*
 * Holds the validateList strings returned when goods are checked for being invalid.
 */
package com.mitario.takeout.been.json

/**
 * 验证失效商品返回
 */
class ValidateListBean {
    var validateList: List<String>? = null
}
