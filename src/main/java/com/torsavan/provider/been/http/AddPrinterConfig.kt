/*
 * Holds printerWay and autoOrder as nullable strings; with no constructor parameters, both are set
 * after creation.
 */
package com.torsavan.provider.been.http

class AddPrinterConfig {
    var printerWay: String? = null
    var autoOrder: String? = null
}
