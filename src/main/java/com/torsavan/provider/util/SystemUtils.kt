/*
 * Reports whether a package is installed by asking the PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.torsavan.provider.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 系统相关判断
 */
object SystemUtils {

    /** 手机上是否装有包名为 packageName 的应用 */
    fun checkHasInstalledApp(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
