/*
 * Callback that marks the referenced order as arrived, identical in behavior to
 * SetOrderArrivedAction. The order is read when the callback runs.
 */
package com.mitario.takeout.ui.fragment

import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.mitario.takeout.been.json.order.TakeAwayBean
import kotlin.jvm.internal.Ref

internal class SetOrderArrivedAction2(
    private val handler: OrderTakeListItemHandler,
    private val item: Ref.ObjectRef<TakeAwayBean?>
) : () -> Unit {
    override fun invoke() {
        // The request bean is built from the order id alone, and the !! throws if the reference
        // holds null.
        val bean = CancelOrderHttpBean(item.element!!.orderId)
        handler.fragment.presenter.setOrderArrivedP(handler.fragment.requireContext(), bean)
    }
}
