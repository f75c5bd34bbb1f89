package com.mitario.takeout.been.json.order

/**
 * 骑手信息
 */
class CourierInfo {
    /**
     * tag : 2
     * courier_name : 姓名
     * courier_phone : 电话
     */

    var tag: String? = null
    /**
     * These snake_case names match the tag, courier_name and courier_phone keys listed above.
     */
    var courier_name: String? = null
    var courier_phone: String? = null
}
