/*
 * Singleton no-argument callback; invoke performs no work when it is called.
 */
package com.mitario.takeout.ui.fragment

object OrderTakeListFragmentIsFullAccountV6 : () -> Unit {
    override fun invoke() {

    }
}
