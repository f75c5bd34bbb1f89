/*
 * Callback that sends the referenced order to third-party delivery through the fragment's
 * presenter. It builds a SendToThirdDeliveryBean holding the order id, and reads the order only
 * when invoked.
 */
package com.mitario.takeout.ui.fragment

import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.mitario.takeout.been.json.order.TakeAwayBean
import kotlin.jvm.internal.Ref

internal class SendToThirdDeliveryAction(
    private val handler: OrderTakeListItemHandler,
    private val item: Ref.ObjectRef<TakeAwayBean?>
) : () -> Unit {
    override fun invoke() {
        val bean = SendToThirdDeliveryBean()
        // The bean carries the id as text, and the !! throws if no order is referenced yet.
        bean.orderId = item.element!!.orderId.toString()
        handler.fragment.presenter.sendToThirdDeliveryP(handler.fragment.requireContext(), bean)
    }
}
