package client.xiudian_overseas.base.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.InputFilter
import android.widget.EditText

import client.xiudian_overseas.base.net.UrlUtil

import java.text.DecimalFormat

object CommonUtil {
    /** True in a debuggable build, which talks to the test servers. */
    fun isDebugMode(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun getVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /** The address of the web page [path] of [module], on the H5 server, with [params] as its query. */
    fun getCurUrl(context: Context, module: String, path: String, params: Map<String, *>): String {
        val host = if (isDebugMode(context)) UrlUtil.debugUrlWx else UrlUtil.releaseUrlWx
        val query = params.entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        return "$host/$module$path" + if (query.isEmpty()) "" else "?$query"
    }

    /** Only letters (Chinese ones too) and digits can be typed. */
    fun setEditTextInhibitInputSpeChat(editText: EditText) {
        addFilter(editText, InputFilter { source, _, _, _, _, _ ->
            if (source.any { !it.isLetterOrDigit() }) source.filter { it.isLetterOrDigit() } else null
        })
    }

    /** For passwords: only ASCII letters and digits can be typed. */
    fun setEditTextInhibitInputSpeChatLimit(editText: EditText) {
        addFilter(editText, InputFilter { source, _, _, _, _, _ ->
            if (source.any { !isAsciiLetterOrDigit(it) }) source.filter { isAsciiLetterOrDigit(it) } else null
        })
    }

    fun setEditTextLengthLimit(editText: EditText, length: Int) {
        addFilter(editText, InputFilter.LengthFilter(length))
    }

    private fun isAsciiLetterOrDigit(c: Char) = c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9'

    private fun addFilter(editText: EditText, filter: InputFilter) {
        editText.filters = editText.filters + filter
    }

    fun dip2px(context: Context, dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** An amount in fen as yuan, with two decimals: 1234 gives "12.34". */
    fun txfloat(fen: Int): String = DecimalFormat("0.00").format(fen / 100.0)
}
