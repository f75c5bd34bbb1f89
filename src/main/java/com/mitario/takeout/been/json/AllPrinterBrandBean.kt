/*
 * Holds a printer brand's name and brandCode, plus a nullable isHasUser and a non-null cs flag.
 */
package com.mitario.takeout.been.json

class AllPrinterBrandBean{
    var isHasUser:Boolean? = null
    var name: String? = null
    var brandCode: String? = null
    var cs = false
}
