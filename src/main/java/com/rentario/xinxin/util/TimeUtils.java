package com.rentario.xinxin.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * How times are shown: how long ago something happened, a plain date and time, and what is left
 * of a countdown.
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long ago: 刚刚 (under a minute, or in the future), N分钟前, N小时前, N天前 (under a month),
     * then the date, e.g. "2015-06-01".
     */
    public static String getTimeDesc(Date date) {
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return format("yyyy-MM-dd", date);
    }

    /**
     * The date and time to the minute, e.g. "2015-06-01 08:05".
     */
    public static String timeToString(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * A countdown of seconds as hours, minutes and seconds, e.g. 3725 gives "01:02:05"; a negative
     * count shows as "00:00:00".
     */
    public static String getTimeDesc(Context context, int seconds) {
        int left = Math.max(seconds, 0);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }

    /**
     * The calendar day: 今天, 昨天, 前天, else the date, e.g. "06-01" this year or "2014-06-01".
     */
    public static String getDayDesc(Date date) {
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        long days = Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        } else if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            return format("MM-dd", date);
        }
        return format("yyyy-MM-dd", date);
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
