/*
 * Divides and rounds doubles through BigDecimal built from each value's decimal string, so results
 * are rounded half-up to a fixed number of decimal places without binary floating-point error.
 * Both functions reject a negative scale before doing any arithmetic.
 */
package com.mitario.takeout.util

import java.math.BigDecimal

/**
 * className:  DoubleDivisionUtil
 **/
object DoubleDivisionUtil {

    /**
     * 提供精确的除法运算
     *
     * @param v1
     * 被除数
     * @param v2
     * 除数
     * @param scale
     * 精度
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        // Building from toString() keeps 0.1 as exactly 0.1; div(1.0, 3.0, 2) yields 0.33, and a
        // zero divisor makes divide throw ArithmeticException.
        return BigDecimal(v1.toString()).divide(
            BigDecimal(v2.toString()),
            scale,
            BigDecimal.ROUND_HALF_UP
        )
            .toDouble()
    }

    /**
     * 按给定精度四舍五入
     */
    fun round(v: Double, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        // Dividing by one only applies the scale: round(2.675, 2) gives 2.68 because the string
        // "2.675" is exact, whereas the binary double lies just below 2.675.
        return BigDecimal(v.toString()).divide(
            BigDecimal("1"),
            scale,
            BigDecimal.ROUND_HALF_UP
        ).toDouble()
    }
}
