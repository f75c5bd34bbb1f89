/*
 * Singleton no-argument callback whose invoke does nothing, for use where an empty lambda is
 * expected.
 */
package com.mitario.takeout.ui.adapter

object OrderAdapterConvert5Callback : (() -> Unit) {
    override fun invoke() {

    }
}
