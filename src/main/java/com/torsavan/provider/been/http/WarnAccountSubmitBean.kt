/*
 * Carries one nullable warning account value, which is null until set.
 */
package com.torsavan.provider.been.http

class WarnAccountSubmitBean {

    var warnAccount: String? = null
}
