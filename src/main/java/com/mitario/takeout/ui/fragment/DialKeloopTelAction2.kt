/*
 * Opens the dialer with the referenced order's keloopTel number and behaves exactly like
 * DialKeloopTelAction. The order is read from the shared reference when invoked, not when
 * constructed.
 */
package com.mitario.takeout.ui.fragment

import android.content.Intent
import android.net.Uri
import com.mitario.takeout.been.json.order.TakeAwayBean
import kotlin.jvm.internal.Ref

internal class DialKeloopTelAction2(
    private val handler: OrderTakeListItemHandler,
    private val item: Ref.ObjectRef<TakeAwayBean?>
) : () -> Unit {
    override fun invoke() {
        // The !! throws if the reference holds null. A missing orderContent or keloopTel gives the
        // dial text "tel:null".
        val windows = Intent(
            Intent.ACTION_DIAL, Uri.parse("tel:" + item.element!!.orderContent?.keloopTel)
        )
        windows.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        handler.fragment.startActivity(windows)
    }
}
