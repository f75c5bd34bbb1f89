/*
 * Holds a printer id with printerWay and autoOrder, all nullable strings that default to null.
 */
package com.torsavan.provider.been.http

class UpdatePrinterConfig(
    var id: String? = null,
    var printerWay: String? = null,
    var autoOrder: String? = null,
)
