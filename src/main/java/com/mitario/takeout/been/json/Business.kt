/*
 * Holds business as a nullable list of string lists, plus pre-order and send-time settings
 * defaulting to empty strings.
 */
package com.mitario.takeout.been.json

class Business {
    var business: List<List<String>>? = null
     var is_pre: String? = ""
     var pre_time:String? = ""
     var send_time_type:String? = ""
     var pre_day:String? = ""
     var send_time_section:String? = ""
}
