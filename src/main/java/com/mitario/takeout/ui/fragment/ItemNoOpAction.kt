/*
 * Supplies a shared zero-argument callback that performs no action when invoked.
 */
package com.mitario.takeout.ui.fragment

internal object ItemNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
