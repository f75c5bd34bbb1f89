/*
 * A shared no-argument callback whose invoke does nothing when called.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

internal object NoOpAction12 : () -> Unit {

    override fun invoke() {}

}
