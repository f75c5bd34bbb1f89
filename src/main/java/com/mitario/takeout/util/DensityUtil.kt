/*
 * Converts dp to px by screen density; the added 0.5 makes the cast round positive values to the
 * nearest pixel.
 */
package com.mitario.takeout.util

import android.content.Context

/**
 * dp 与 px 换算
 */
object DensityUtil {

    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
