/*
 * Holds a dateTime and a consume count for one chart point, both nullable strings.
 */
package com.mitario.takeout.been.json

class ChartVipBean {
    var dateTime: String? = null
    var rechargeMemberConsumeNumber: String? = null
        /**
         * The getter is renamed on the JVM, or it would clash with the explicit
         * getRechargeMemberConsumeNumber below.
         */
        @JvmName("rechargeMemberConsumeNumberProperty") get
    fun getRechargeMemberConsumeNumber() = rechargeMemberConsumeNumber
}
