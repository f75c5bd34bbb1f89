/*
 * Holds five nullable staff fields, from staff_id to staff_password, each defaulting to null.
 */
package com.torsavan.provider.been.http

class SaveStaffHttpBean(
    var staff_id: String? = null,
    var role_id: String? = null,
    var staff_name: String? = null,
    var staff_number: String? = null,
    var staff_password: String? = null,
)
