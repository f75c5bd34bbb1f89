/*
 * Holds id and memberId as nullable strings, both set after creation.
 */
package com.torsavan.provider.been.http

class DeleteVipInfo {
    var id: String? = null
    var memberId: String? = null
}
