/*
 * Holds two nullable integer counts that start as null.
 */
package com.mitario.takeout.been.json

class MinActBean {
    var activityCount: Int? = null
    var orderCount: Int? = null
}
