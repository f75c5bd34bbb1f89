/*
 * One connectivity check in an object; a missing ConnectivityManager or active network makes it
 * return false rather than throw.
 */
package client.xiudian_overseas.base.net

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {
    /** True when the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isNetWorkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
