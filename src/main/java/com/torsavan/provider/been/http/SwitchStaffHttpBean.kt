/*
 * Holds staff_id and staff_state as nullable strings, both null by default.
 */
package com.torsavan.provider.been.http

class SwitchStaffHttpBean(
    var staff_id: String? = null,
    var staff_state: String? = null,
)
