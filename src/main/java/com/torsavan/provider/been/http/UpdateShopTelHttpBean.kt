/*
 * Holds message_code, new_tel and userType as nullable strings, all null by default.
 */
package com.torsavan.provider.been.http

class UpdateShopTelHttpBean(
    var message_code: String? = null,
    var new_tel: String? = null,
    var userType: String? = null,
)
