/*
 * Order type, original amount, shop id and auth code, all nullable strings set after creation.
 */
package com.torsavan.provider.been.http

class DtoBean {
    var orderType: String? = null
    var originalAmount: String? = null
    var shopId: String? = null
    var authCode: String? = null
}
