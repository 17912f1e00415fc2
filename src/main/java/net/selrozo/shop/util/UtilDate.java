/*
 * Formats today's date shifted by -1, 0 or +1 days. Each public method passes one of two fixed
 * patterns and its day offset to the shared format method.
 */
package net.selrozo.shop.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具：按钮文字如“12月15日”，请求参数为 yyyy-MM-dd
 */
public class UtilDate {

    private static final String LABEL = "M月d日";
    private static final String PARAM = "yyyy-MM-dd";

    public static String getYesTodayDate() {
        return format(LABEL, -1);
    }

    public static String getTodayDate() {
        return format(LABEL, 0);
    }

    public static String getTomrrowDate() {
        return format(LABEL, 1);
    }

    public static String getPreviousDayDate() {
        return format(PARAM, -1);
    }

    public static String getCurrentDayDate() {
        return format(PARAM, 0);
    }

    public static String getNextDayDate() {
        return format(PARAM, 1);
    }

    //距今天 offset 天的日期
    private static String format(String pattern, int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so an offset of 1 on the last day of a
        // month gives the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe.
        // Locale.CHINA keeps the output the same whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
