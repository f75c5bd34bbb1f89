package com.mitario.takeout.been

/**
 * 全部类别的标签
 */
class AllStyleBean(
    //标签名称
    var title: String,
    //标签状态
    var state: String
) {
    //是否选中
    var key = false
}
