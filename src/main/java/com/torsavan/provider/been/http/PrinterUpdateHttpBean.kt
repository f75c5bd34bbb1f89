/*
 * Holds the same seven fields as PrinterAddHttpBean plus id, but in a different order, so passing
 * them by position would put values in the wrong fields. All are nullable and default to null.
 */
package com.torsavan.provider.been.http

class PrinterUpdateHttpBean(
    var id: String? = null,
    var terminalPassword: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var terminalCode: String? = null,
    var printerUser: String? = null,
    var coupletNumber: String? = null,
    var arrivalCoupletNumber: String? = null,
)
