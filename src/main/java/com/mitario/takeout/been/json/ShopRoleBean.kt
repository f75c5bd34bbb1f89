/*
 * Holds one shop role's id, name and auth string; it implements Serializable, and cs starts as
 * false.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

class ShopRoleBean : Serializable {
    /**
     * role_id : 1
     * role_name : 超级管理员
     * role_auth : 234567891011112121323242
     */

    var role_id: String? = null
    var role_name: String? = null
    var role_auth: String? = null
    var cs: Boolean =false
}
