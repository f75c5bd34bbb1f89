/*
 * Singleton no-argument callback whose invoke body is empty and returns.
 */
package com.mitario.takeout.ui.fragment

object OrderTakeListFragmentIsFullAccountV4 : () -> Unit {
    override fun invoke() {

    }
}
