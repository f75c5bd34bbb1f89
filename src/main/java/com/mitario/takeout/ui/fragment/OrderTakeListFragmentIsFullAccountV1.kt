/*
 * Singleton no-argument callback whose invoke returns immediately, doing nothing.
 */
package com.mitario.takeout.ui.fragment

object OrderTakeListFragmentIsFullAccountV1 : () -> Unit {
    override fun invoke() {

    }

}
