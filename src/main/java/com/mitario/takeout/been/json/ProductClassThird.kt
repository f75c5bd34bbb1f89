/*
 * Holds a category record with shop, time-section and weekday fields, all kept as nullable
 * strings.
 */
package com.mitario.takeout.been.json

class ProductClassThird {
    var shop_id: String? = null
    var spread_id: String? = null
    var is_own_order: String? = null
    var sort_name: String? = null
    var sort_type: String? = null
    var seal_time_type: String? = null
    var time_weekday: String? = null
    var time_section: String? = null
    var relation_sort_id: String? = null
    var state: String? = null
    var sort_weight: String? = null
    var goods_sort_id: String? = null

    /**
     * Non-null here, unlike the nullable cs in the first- and second-level classes, so no null
     * check is needed.
     */
    var cs = false
}
