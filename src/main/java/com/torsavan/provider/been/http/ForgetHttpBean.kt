/*
 * Mobile, code, password and userType, each a nullable string defaulting to null.
 */
package com.torsavan.provider.been.http

class ForgetHttpBean(
    var mobile: String? = null,
    var code: String? = null,
    var password: String? = null,
    var userType: String? = null,
)
