/*
 * Carries a single nullable status string, settable through the constructor or the property.
 */
package com.torsavan.provider.been.http

class CommonStatusHttpBean(
    var status: String? = null,
)
