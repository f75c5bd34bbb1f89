/*
 * Callback object that does nothing when invoked, for no-argument hooks.
 */
package com.mitario.takeout.ui.fragm

class HomePageNoop : () -> Unit {
    override fun invoke() {
    }
}
