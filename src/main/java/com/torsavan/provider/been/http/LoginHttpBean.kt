package com.torsavan.provider.been.http

/**
 * LoginActivity sends mobile, password and type; TelLoginActivity sends mobile, the SMS code and userType.
 */
class LoginHttpBean(
    var mobile: String? = null,
    var password: String? = null,
    var type: String? = null,
    var code: String? = null,
    var userType: String? = null,
)
