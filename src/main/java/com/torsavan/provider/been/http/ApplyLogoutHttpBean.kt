/*
 * Carries a single nullable type string, null unless given to the constructor.
 */
package com.torsavan.provider.been.http

class ApplyLogoutHttpBean(
    var type: String? = null,
)
