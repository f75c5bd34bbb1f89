/*
 * Formats and parses timestamps using a new SimpleDateFormat on each call, in the default time
 * zone, at minute or day precision.
 */
package com.mitario.takeout.util.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳与日期字符串互转：isPreciseTime 为 true 时格式为 "yyyy-MM-dd HH:mm"，否则为 "yyyy-MM-dd"
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串，1625097600000 得 "2021-07-01"（北京时间）
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳；格式不符时返回 0
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            // A null string and a parse failure both give 0. Text after a matching prefix is
            // ignored, since parse need not consume the whole string.
            return new SimpleDateFormat(getFormatPattern(isPreciseTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String getFormatPattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
