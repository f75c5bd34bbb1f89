/*
 * Mutable holder for message payload fields, mostly order and shop details as nullable strings;
 * stateType is the only non-null Int.
 */
package com.mitario.takeout.been.json

class CustomContent{
    var topic:String?=null
    var event:String?=null

    var msg_id:String?=null
    /**
     * no_handle_order and no_handler_order are separate properties, each set on its own.
     */
    var no_handle_order:String?=null
    var no_handler_order:String?=null
    var order_id:String?=null

    var order_type:String?=null
    var address:String?=null
    var description:String?=null
    var contact_name:String?=null
    var contact_tel:String?=null
    var shop_id:String?=null
    var is_blue_printer:String?=null
    var priter_content:String?=null
    var create_time:String?=null
    /**
     * Starts at 0 rather than null, so it always has a value.
     */
    var stateType:Int=0//是否已读
}
