/*
 * Holds role_id, role_name and role_auth as nullable strings, all null by default.
 */
package com.torsavan.provider.been.http

class SaveShopRoleHttpBean(
    var role_id: String? = null,
    var role_name: String? = null,
    var role_auth: String? = null,
)
