/*
 * Detects MIUI from a system property read by reflection, or from the manufacturer name.
 */
package com.mitario.takeout.util

import android.os.Build
import android.text.TextUtils

/**
 * 手机系统（ROM）判断
 */
object RomUtil {

    /**
     * 小米 MIUI：系统属性 ro.miui.ui.version.name 有值，或厂商为 Xiaomi
     */
    fun isMiui(): Boolean =
        !TextUtils.isEmpty(getProp("ro.miui.ui.version.name")) || "Xiaomi".equals(Build.MANUFACTURER, true)

    /**
     * SystemProperties is hidden API, so it is reached by reflection; any failure yields null,
     * which isMiui treats as empty.
     */
    private fun getProp(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }
}
