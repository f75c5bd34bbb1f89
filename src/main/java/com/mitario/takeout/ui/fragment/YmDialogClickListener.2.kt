/*
 * When clicked, shows a YMDialog at the bottom centre of the fragment's order_take_main layout.
 * The dialog is created on the first click and stored on the fragment, so later clicks reuse it.
 * Its button listener passes the dialog's data to setSearchTime only for btConfirm, and it
 * dismisses the dialog for any button.
 */
package com.mitario.takeout.ui.fragment

import android.view.Gravity
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.YMDialog

internal class YmDialogClickListener(private val fragment: OrderTakeOtherListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.ymDIalog == null) {
            fragment.ymDIalog = YMDialog(fragment.requireActivity(), View.OnClickListener { v ->
                if (v.id == R.id.btConfirm) {
                    // A null result from getdata is passed as an empty search time.
                    fragment.setSearchTime(fragment.ymDIalog?.getdata() ?: "")
                }
                fragment.ymDIalog?.dismiss()
            })
            fragment.ymDIalog?.showAtLocation(
                fragment.requireView().findViewById<CoordinatorLayout>(R.id.order_take_main),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                0
            )
        } else {
            // A reused dialog is shown again only when it is not already showing, so a click while
            // it is open does nothing.
            if (fragment.ymDIalog?.isShowing() == false) {
                fragment.ymDIalog?.showAtLocation(
                    fragment.requireView().findViewById<CoordinatorLayout>(R.id.order_take_main),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
        }

    }
}
