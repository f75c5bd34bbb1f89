package client.xiudian_overseas.base.util

object RegexUtil {
    fun httpReges(url: String): Boolean = url.startsWith("http://", ignoreCase = true)

    fun httpsReges(url: String): Boolean = url.startsWith("https://", ignoreCase = true)

    /** The first group of [regex]'s first match in [text], or "" when it does not match. */
    fun getSubUtilSimple(text: String, regex: String): String =
        Regex(regex).find(text)?.groupValues?.getOrNull(1) ?: ""
}
