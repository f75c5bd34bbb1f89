/*
 * Carries one nullable member id, which is null until a caller sets it.
 */
package com.torsavan.provider.been.http

class FrostVipInfo {

    var memberId: String? = null
}
