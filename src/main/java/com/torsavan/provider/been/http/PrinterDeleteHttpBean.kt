/*
 * Holds one nullable id string, null unless it is passed to the constructor.
 */
package com.torsavan.provider.been.http

class PrinterDeleteHttpBean(
    var id: String? = null,
)
