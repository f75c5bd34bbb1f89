/*
 * A shared no-argument callback object whose invoke performs no action.
 */
package com.mitario.takeout.ui.fragment

object CheckWarnVCallback : () -> Unit {
    override fun invoke() {
    }

}
