/*
 * Provides a shared zero-argument callback whose invoke does nothing when called.
 */
package com.mitario.takeout.ui.fragment

internal object CancelOrderVNoOp : () -> Unit {
    override fun invoke() {
    }
}
