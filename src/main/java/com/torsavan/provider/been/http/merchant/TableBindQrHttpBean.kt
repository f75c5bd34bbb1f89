/*
 * Pairs an id with a qrCode string, both nullable and null by default.
 */
package com.torsavan.provider.been.http.merchant

class TableBindQrHttpBean(
    var id: String? = null,
    var qrCode: String? = null,
)
