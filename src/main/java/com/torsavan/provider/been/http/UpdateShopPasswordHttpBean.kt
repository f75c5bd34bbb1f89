/*
 * Holds old_password and the new password as nullable strings, both null by default.
 */
package com.torsavan.provider.been.http

class UpdateShopPasswordHttpBean(
    var old_password: String? = null,
    var password: String? = null,
)
