/*
 * Checks a 15- or 18-digit ID number stage by stage: length, digits, birth date, province code,
 * and then the checksum for 18 digits. It returns the first failing stage's message, or an empty
 * string.
 */
package com.mitario.takeout.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 身份证号码校验（15 位或 18 位）
 */
object IDCardUtil {

    /** 省级行政区划代码（号码前两位） */
    private val AREA_CODES = setOf(
        "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
        "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
        "65", "71", "81", "82", "91"
    )
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    /**
     * 号码有效时返回 ""，否则返回错误说明
     */
    fun IDCardValidate(idCard: String?): String {
        // Null becomes empty and fails the length check; upper-casing lets a trailing "x" match
        // "X".
        val id = idCard?.trim()?.uppercase(Locale.ROOT) ?: ""
        if (id.length != 15 && id.length != 18) {
            return "身份证号码长度应该为15位或18位。"
        }
        val body = if (id.length == 18) id.substring(0, 17) else id
        if (!body.all { it in '0'..'9' }) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。"
        }
        val birthday = if (id.length == 18) id.substring(6, 14) else "19" + id.substring(6, 12)
        // Non-lenient parsing rejects dates such as 19850230 instead of rolling them into March.
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        val date: Date = try {
            format.parse(birthday) ?: return "身份证生日无效。"
        } catch (e: ParseException) {
            return "身份证生日无效。"
        }
        if (date.after(Date()) || birthday.substring(0, 4).toInt() < 1900) {
            return "身份证生日不在有效范围。"
        }
        if (id.substring(0, 2) !in AREA_CODES) {
            return "身份证地区编码错误。"
        }
        if (id.length == 18) {
            var sum = 0
            // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks
            // the expected last character; a sum of 100 gives index 1, so the number must end in
            // "0".
            for (i in 0 until 17) sum += (id[i] - '0') * WEIGHTS[i]
            if (CHECK_CODES[sum % 11] != id[17]) {
                return "身份证无效，不是合法的身份证号码"
            }
        }
        return ""
    }
}
