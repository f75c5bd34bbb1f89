/*
 * Callback that asks the fragment's presenter to change an order's distribution. It reads the
 * order from the shared reference only when invoked, so it uses whatever order the reference holds
 * at that moment.
 */
package com.mitario.takeout.ui.fragment

import client.xiudian_overseas.base.been.order.ChangeDistribution
import com.mitario.takeout.been.json.order.TakeAwayBean
import kotlin.jvm.internal.Ref

internal class ChangeDistributionAction(
    private val handler: OrderTakeListItemHandler,
    private val item: Ref.ObjectRef<TakeAwayBean?>
) : () -> Unit {
    override fun invoke() {
        handler.fragment.presenter.changeDistributionP(
            handler.fragment.requireContext(),
            ChangeDistribution("2", "0", item.element!!.orderId)
        )
    }
}
