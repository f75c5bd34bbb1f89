/*
 * Declares an empty class with no fields, members or body.
 */
package com.mitario.takeout.been.json

/**
 * Holds one configuration entry, storing every value, including ids and times, as a nullable
 * string.
 */
class OpenDistributionConfig {
    var assign_plat: String? = null
    var create_time: String? = null
    var id: String? = null
    var last_plat: String? = null
    var manage_name: String? = null
    var open_status: String? = null
    var send_rule: String? = null
    var shop_id: String? = null
    var spread_id: String? = null
    var trigger_time: String? = null
    var update_time: String? = null
}
