package client.xiudian_overseas.base.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    /** Shows [msg] briefly; nothing without a context or a message. */
    fun Toast_ShortUtil(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
