/*
 * Holds seven nullable printer fields, from name to printerUser, built through the constructor;
 * any argument left out stays null.
 */
package com.torsavan.provider.been.http

class PrinterAddHttpBean(
    var name: String? = null,
    var brand: String? = null,
    var terminalPassword: String? = null,
    var terminalCode: String? = null,
    var coupletNumber: String? = null,
    var arrivalCoupletNumber: String? = null,
    var printerUser: String? = null,
)
