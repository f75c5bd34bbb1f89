/*
 * Adds, subtracts and multiplies doubles through BigDecimal values built from each number's
 * decimal string, then converts the result back to Double; division is handed to
 * DoubleDivisionUtil.
 */
package com.mitario.takeout.util

import java.math.BigDecimal

/**
 * 精确的加减乘除（金额计算），数值经 toString 转成 BigDecimal，0.1 + 0.2 得 0.3
 */
object Arith {

    /**
     * Building from toString keeps 0.1 as the decimal 0.1 rather than its binary expansion.
     */
    fun add(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).add(BigDecimal(v2.toString())).toDouble()

    fun sub(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString())).toDouble()

    fun mul(v1: Double, v2: Double): Double =
        BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toDouble()

    /**
     * 除法，按 scale 位小数四舍五入；除数为 0 时抛出 ArithmeticException
     */
    fun div(v1: Double, v2: Double, scale: Int): Double = DoubleDivisionUtil.div(v1, v2, scale)
}
