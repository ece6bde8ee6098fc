package com.rentario.xinxin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: dates and birthdays ("yyyy-MM-dd"), account checks,
 * distances, thumbnail addresses and the like.
 */
public class CommonUitl {
    private static final String DATE = "yyyy-MM-dd";
    private static final String[] DATE_TIME = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DATE };

    /**
     * Mainland mobile numbers: 11 digits starting 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6 to 16 letters or digits, as the registration toast asks.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * A thumbnail address is the picture's address plus "/<width>x", e.g. ".../a.jpg/200x".
     */
    private static final Pattern THUMB_SUFFIX = Pattern.compile("/\\d+x$");
    private static final int DEFAULT_THUMB_WIDTH = 200;

    private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
    /**
     * The day of each month on which the next sign begins, e.g. 水瓶座 from January 20.
     */
    private static final int[] CONSTELLATION_START = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * The day of the time, e.g. "2015-06-01".
     */
    public static String convertToDate(long millis) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A "yyyy-MM-dd" day at midnight, or null when the text is no such day.
     */
    public static Date string2Date(String date) {
        return parse(date, DATE);
    }

    /**
     * A "yyyy-MM-dd" day in epoch milliseconds, 0 when unreadable (film comments carry days).
     */
    public static long string2DateMillion(String date) {
        Date d = parse(date, DATE);
        return d == null ? 0 : d.getTime();
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time in epoch milliseconds (also without seconds or without the
     * time), 0 when unreadable (music comments carry times).
     */
    public static long string2DateTimeMillion(String dateTime) {
        Date d = parse(dateTime, DATE_TIME);
        return d == null ? 0 : d.getTime();
    }

    private static Date parse(String text, String... patterns) {
        if (text == null) {
            return null;
        }
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Full years from the birthday to today: the year count goes up on the birthday itself. A
     * missing or future birthday gives 0.
     */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static int getAge(String birthday) {
        return getAge(string2Date(birthday));
    }

    /**
     * The sign of a "yyyy-MM-dd" birthday, "" when it is no such day.
     */
    public static String getConstellation(String birthday) {
        Date date = string2Date(birthday);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getConstellation(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The sign of a day (month 1-12), e.g. 3, 21 gives 白羊座 and 3, 20 双鱼座; "" for no month.
     */
    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        return day < CONSTELLATION_START[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    /**
     * The app's versionName, "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The Wi-Fi MAC address, "" when there is none to read.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isValidMobiNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isValidPasword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Great-circle distance in metres between two points given in degrees, longitude first.
     */
    public static double Distance(double long1, double lat1, double long2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(long1) - Math.toRadians(long2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    public static String getThumbImageUrl(String url) {
        return getThumbImageUrl(url, DEFAULT_THUMB_WIDTH);
    }

    /**
     * The address of a picture's thumbnail of the given width: the picture's http address plus
     * "/<width>x" (a thumbnail suffix already there, or a trailing "/", is replaced). Other
     * addresses (local files) and null come back as they are.
     */
    public static String getThumbImageUrl(String url, int width) {
        if (url == null || !url.startsWith("http://")) {
            return url;
        }
        String base = THUMB_SUFFIX.matcher(url).replaceFirst("");
        while (base.endsWith("/") && base.length() > "http://".length()) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/" + width + "x";
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Size in MB of a file, or of all files below a folder.
     */
    public static double getDirSize(File file) {
        return sizeOf(file) / (1024.0 * 1024.0);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * The number with two decimals, e.g. 1.5 gives "1.50".
     */
    public static String getDoubleDesc(Context context, double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }
}
