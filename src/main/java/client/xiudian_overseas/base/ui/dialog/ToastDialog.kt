/*
 * Shows an icon over a message in a plain dialog and closes it by itself: onCreate fills the two
 * views and onStart schedules the dismissal.
 */
package client.xiudian_overseas.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import client.xiudian_overseas.base.R

/** A toast-like dialog: an icon over a message, closing itself after [SHOW_MS]. */
class ToastDialog(context: Context, private val content: String, @DrawableRes private val res: Int) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_dialog_toast)
        findViewById<ImageView>(R.id.ivToast).setImageResource(res)
        findViewById<TextView>(R.id.tvToast).text = content
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so each show gets its own 1500 ms timer, and the isShowing
        // check skips dismiss if the dialog is already closed.
        window?.decorView?.postDelayed({ if (isShowing) dismiss() }, SHOW_MS)
    }

    companion object {
        const val SHOW_MS = 1500L
    }
}
