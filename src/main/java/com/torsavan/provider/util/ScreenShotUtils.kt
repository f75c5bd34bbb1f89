/*
 * Draws the window's decor view onto a new ARGB bitmap. Before layout, when the view's width or
 * height is still zero, the display size is used for that side instead.
 */
package com.torsavan.provider.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * 截取当前页面（窗口根视图）为图片
 */
object ScreenShotUtils {

    fun captureScreenShot(activity: Activity): Bitmap {
        val view = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        val width = if (view.width > 0) view.width else metrics.widthPixels
        val height = if (view.height > 0) view.height else metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
