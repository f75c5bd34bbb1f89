/*
 * Groups a date and two paging values, all nullable strings defaulting to null.
 */
package com.mitario.takeout.been.http

class PostageBean(var currentDate: String?= null,
                  var pageCurrent: String?= null,
                  var pageSize:String? = null) {
}
