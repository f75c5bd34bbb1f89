package com.mitario.takeout.util

/**
 * 手机号码校验
 */
object TelNumMatch {

    /** 中国大陆手机号：1 开头、第二位 3-9，共 11 位数字 */
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    fun isPhoneNumberValid(phone: String?): Boolean = phone != null && PHONE.matches(phone.trim())
}
