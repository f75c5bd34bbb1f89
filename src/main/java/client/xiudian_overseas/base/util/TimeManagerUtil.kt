package client.xiudian_overseas.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates and times: millisecond timestamps shown and read in the patterns below. */
object TimeManagerUtil {
    const val YYMMDD = "yyyy-MM-dd"
    const val YYMMDD_HHMM = "yyyy-MM-dd HH:mm"
    const val YYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss"
    const val CYCMCD_YMD = "yyyy年MM月dd日"

    private const val DAY_MS = 24 * 60 * 60 * 1000L

    fun getYYMMDD(): String = YYMMDD

    fun getYYMMDD_HHMM(): String = YYMMDD_HHMM

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA)

    /** [time] (ms) in [pattern]; "" without a time. */
    fun getMD(time: Long?, pattern: String): String = time?.let { format(pattern).format(Date(it)) } ?: ""

    fun longToString(time: Long, pattern: String): String = format(pattern).format(Date(time))

    fun stampToDate(time: Long, pattern: String = YYMMDD_HHMMSS): String = longToString(time, pattern)

    /** The time (ms) written as [str] in [pattern]; 0 when it cannot be read. */
    fun stringToLong(str: String, pattern: String = YYMMDD_HHMMSS): Long =
        try {
            format(pattern).parse(str)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }

    fun getCurrentDate(pattern: String = YYMMDD_HHMM): String = longToString(System.currentTimeMillis(), pattern)

    fun getCurrentDateLong(): Long = System.currentTimeMillis()

    /**
     * Between a time of day written "HH:mm" and its seconds after midnight: "08:30" gives "30600"
     * and, with [toSeconds] false, "30600" gives "08:30".
     */
    fun getSecond(time: String, toSeconds: Boolean = true): String {
        if (toSeconds) {
            val parts = time.split(":")
            return ((parts[0].trim().toIntOrNull() ?: 0) * 3600 + (parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0) * 60).toString()
        }
        return getTimeHHMM(time.trim().toIntOrNull() ?: 0)
    }

    /** [seconds] after midnight as "HH:mm". */
    fun getTimeHHMM(seconds: Int): String = String.format(Locale.CHINA, "%02d:%02d", seconds / 3600, seconds % 3600 / 60)

    /** True when [end] (ms) is at most [days] days after [start]. */
    fun startBetweenEndWithIn(start: Long, end: Long, days: Long): Boolean = end - start <= days * DAY_MS

    /** The start (00:00:00) of the day of [time] (ms), in seconds. */
    fun getDayStartTimeS(time: Long): Long = dayStart(time).timeInMillis / 1000

    /** The end (23:59:59) of the day of [time] (ms), in seconds. */
    fun getDayEndTimeS(time: Long): Long = getDayStartTimeS(time) + DAY_MS / 1000 - 1

    private fun dayStart(time: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** The date [days] days from now, as yyyy-MM-dd. */
    fun getTimeAtDayYMD(days: Int): String = longToString(getTimeAtDayLong(days), YYMMDD)

    /** The time (ms) [days] days from now. */
    fun getTimeAtDayLong(days: Int): Long = System.currentTimeMillis() + days * DAY_MS

    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /** The month of the year, 1 to 12. */
    fun getMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun getDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    fun getHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /** The number of days of [month] (1 to 12) in [year]. */
    fun getMonthDay(year: Int, month: Int): Int = Calendar.getInstance().run {
        clear()
        set(year, month - 1, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** The day of the week of [date], 1 (Sunday) to 7 (Saturday). */
    fun DateToWeek(date: Date): Int = Calendar.getInstance().run {
        time = date
        get(Calendar.DAY_OF_WEEK)
    }
}
