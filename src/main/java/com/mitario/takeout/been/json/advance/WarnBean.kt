/*
 * Pairs an amount string with a nullable integer warn value.
 */
package com.mitario.takeout.been.json.advance

class WarnBean {
    var amount: String? = null
    var warn: Int? = null
}
