/*
 * Dismisses its dialog whenever any view it is attached to is clicked.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Dialog
import android.view.View

class DiscountDialogDismissListener(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
