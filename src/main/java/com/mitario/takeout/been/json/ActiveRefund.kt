/*
 * Holds a refund's status, apply_time and overtimeRefund, each a nullable string.
 */
package com.mitario.takeout.been.json

class ActiveRefund {
    var status: String? = null
    var apply_time: String? = null
    var overtimeRefund: String? = null
}
