package com.mitario.takeout.ui.activity.merchant

import android.content.Context
import com.torsavan.provider.ui.DialogManagerUtils

/**
 * The delete button's confirmation: [showLoadingView] shows its tip popup, whose 确定 runs
 * [onConfirm] and whose 取消 does nothing.
 */
class DeleteTipDialogListener(private val context: Context, private val onConfirm: () -> Unit) {
    fun show(content: String) {
        DialogManagerUtils.getInstance().showTipResultPop(context, content, onConfirm, DiscountNoOpAction)
    }
}

/** Shows [listener]'s confirmation with [content]. */
internal fun showLoadingView(content: String, listener: DeleteTipDialogListener) = listener.show(content)
