/*
 * Holds a single nullable text field for a member management payload.
 */
package com.mitario.takeout.been.json

class VipManageMentBean {
    var test: String? = null
}
