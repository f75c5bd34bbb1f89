/*
 * Plain mutable holder for one comment record, with shop, order and user ids, rating fields and
 * replies; every property is nullable and starts null, so readers must null-check each one.
 */
package com.mitario.takeout.been.json

class CommentBean{
    var id:String?=null
    var shop_id:String?=null
    var agent_sid:String?=null
    var spread_id:String?=null
    var order_id:String?=null
    var user_id:String?=null
    var order_number:String?=null
    var shop_name:String?=null
    var nick_name:String?=null
    var head_path:String?=null
    var comments:String?=null
    /**
     * Images are plain strings; the list stays null, not empty, until assigned.
     */
    var img:MutableList<String>?=null
    var reply:String?=null
    /**
     * Replies are ReplayListBean items and stay null until set, so check before iterating.
     */
    var reply_list:MutableList<ReplayListBean>?=null
    var update_time:String?=null
    var create_time:String?=null
    var state:String?=null
    var packing:String?=null
    var speed:String?=null
    var taste:String?=null
    var total:String?=null
    var run_scene:String?=null
    var shop_token:String?=null
    var order_scene:String?=null
    var is_equity:String?=null
    var delivery_reply:String?=null
    var delivery_start:String?=null
    var delivery_comment:String?=null

}
