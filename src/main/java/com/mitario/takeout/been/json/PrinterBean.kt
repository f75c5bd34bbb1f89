package com.mitario.takeout.been.json

import java.io.Serializable

/**
 * A printer of the shop; passed between the printer screens as an intent extra.
 */
class PrinterBean : Serializable {
    var id: String? = null
    var name: String? = null
    var brand: String? = null
    var terminalCode: String? = null
    var terminalPassword: String? = null
    var coupletNumber: String? = null
    var arrivalCoupletNumber: String? = null
}
