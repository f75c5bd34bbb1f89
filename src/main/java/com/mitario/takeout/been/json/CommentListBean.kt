/*
 * Pairs a list of CommentBean entries with paging values kept as nullable strings.
 */
package com.mitario.takeout.been.json

class CommentListBean{
    var current:String?=null //	跳转页数
    var count:String?=null //总数
    var data:MutableList<CommentBean>?=null
}
