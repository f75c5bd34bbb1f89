/*
 * Singleton callback that does nothing when invoked.
 */
package com.mitario.takeout.ui.activity.merchant

object DiscountNoOpAction : () -> Unit {
    override fun invoke() {}
}
