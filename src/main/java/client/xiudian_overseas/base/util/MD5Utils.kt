package client.xiudian_overseas.base.util

import java.security.MessageDigest

object MD5Utils {
    /** The MD5 digest of [s]'s UTF-8 bytes, as 32 lower-case hex digits. */
    fun getMD5String(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
