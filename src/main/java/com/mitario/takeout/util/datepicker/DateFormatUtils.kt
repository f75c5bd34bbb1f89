package com.mitario.takeout.util.datepicker
import java.text.SimpleDateFormat
import java.util.Date
object DateFormatUtils {
    @JvmStatic fun long2Str(t: Long, withTime: Boolean): String = SimpleDateFormat(if (withTime) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd").format(Date(t))
    @JvmStatic fun str2Long(s: String, withTime: Boolean): Long = SimpleDateFormat(if (withTime) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd").parse(s)!!.time
}
