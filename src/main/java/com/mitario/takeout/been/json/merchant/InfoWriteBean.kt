/*
 * A plain holder with one nullable string property, write, defaulting to null.
 */
package com.mitario.takeout.been.json.merchant

/**
 * 商家信息填写的连接
 */
class InfoWriteBean {
    var write: String? = null
}
