/*
 * Carries a single nullable exception flag, which stays null until it is set.
 */
package com.mitario.takeout.been.json.advance

class CheckStoreFundBalanceBean {
    var exception: Boolean? = null
}
