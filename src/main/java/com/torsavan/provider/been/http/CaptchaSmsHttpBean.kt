package com.torsavan.provider.been.http

/**
 * sign is the upper-case MD5 of the phone number and a salt.
 */
class CaptchaSmsHttpBean(
    var mobile: String? = null,
    var userType: String? = null,
    var sign: String? = null,
)
