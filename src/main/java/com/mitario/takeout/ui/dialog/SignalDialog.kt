/*
 * A centred dialog with no result. It closes when either signal_dialog_view or the back button is
 * tapped.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.mitario.takeout.R

class SignalDialog(context: Context) : BaseDialog(context, R.style.SignalDialog) {
    public override fun initDialogLayout(): Int {
        return R.layout.signal_dialog
    }

    override fun initView() {
        initLocation(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 1, 0)
        // Both click targets just dismiss, and neither notifies the caller.
        findViewById<View>(R.id.signal_dialog_view).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.back).setOnClickListener{ dismiss()
        }
    }
}
