/*
 * Click handler that shows a YMDialog anchored at the bottom center of the fragment's
 * order_take_main layout. It creates the dialog lazily and stores it on the fragment for reuse.
 * Pressing the confirm button copies the dialog's data into the fragment's search time and
 * triggers an auto refresh.
 */
package com.mitario.takeout.ui.fragment

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.YMDialog

internal class YmDialogClickListener(
    private val fragment: OrderTakeListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Because the dialog is cached in fragment.ymDIalog, only the first click builds it. Later
        // clicks reuse the same instance and keep its earlier state.
        if (fragment.ymDIalog == null) {
            fragment.ymDIalog = YMDialog(
                fragment.requireActivity() as Activity,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Any button other than btConfirm falls through and only dismisses the
                        // dialog, so the search time stays unchanged.
                        if (v!!.id == R.id.btConfirm) {
                            // The search time falls back to an empty string if the dialog
                            // reference or getdata yields null.
                            fragment.setSearchTime(fragment.ymDIalog?.getdata() ?: "")
                            fragment.autoRefresh()
                        }
                        // The dialog is dismissed after every button click, confirmed or not.
                        fragment.ymDIalog?.dismiss()
                    }
                })
            fragment.ymDIalog?.showAtLocation(
                fragment.view!!.findViewById<CoordinatorLayout>(R.id.order_take_main),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
            )
        } else {
            // The dialog is shown again only when it is hidden, so clicking while it is open does
            // nothing.
            if (fragment.ymDIalog?.isShowing == false) {
                fragment.ymDIalog?.showAtLocation(
                    fragment.view!!.findViewById<CoordinatorLayout>(R.id.order_take_main),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                )
            }
        }
    }
}
