/*
 * Holds a list of PrinterBean records, with its counters and other values stored as nullable
 * strings.
 */
package com.mitario.takeout.been.json

class MerchantPrinterBean {
    var arrivalCoupletNumber: String? = null
    var current: String? = null
    var orders: String? = null
    var pages: String? = null
    var records: List<PrinterBean>? = null
    var searchCount: String? = null
    var size: String? = null
    var total: String? = null
}
