/*
 * Handles one app-wide loading dialog through a single instance returned by getInstance. The
 * dialog lives in BaseApplication.instance.loadingDialog rather than in this class. Because of
 * that, dismissLoading called from any screen closes the dialog that any other screen opened.
 */
package client.xiudian_overseas.base.util

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.BaseApplication

/** The one loading dialog, kept in BaseApplication.loadingDialog while it shows. */
class LoadingDialogUtils private constructor() {

    fun showLoading(context: Context) {
        // Nothing is shown over an activity that is finishing.
        if (context is Activity && context.isFinishing) return
        // Closing the previous dialog first keeps at most one on screen and in the field.
        dismissLoading()
        BaseApplication.instance.loadingDialog = AlertDialog.Builder(context)
            .setView(R.layout.item_loading)
            .setCancelable(false)
            .show()
    }

    fun dismissLoading() {
        BaseApplication.instance.loadingDialog?.let { if (it.isShowing) it.dismiss() }
        BaseApplication.instance.loadingDialog = null
    }

    companion object {
        private val instance = LoadingDialogUtils()

        @JvmStatic
        fun getInstance(): LoadingDialogUtils = instance
    }
}
