package com.rentario.xinxin.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * How far away someone is, in metres and as text.
 */
public class DistanceUtil {

    /**
     * Whole metres between two points given in degrees, longitude first.
     */
    public static int getDistance(double long1, double lat1, double long2, double lat2) {
        return (int) CommonUitl.Distance(long1, lat1, long2, lat2);
    }

    /**
     * Metres as text: "100m以内", "350m", or kilometres with one decimal, e.g. "2.3km".
     */
    public static String getDistanceDesc(int metres) {
        if (metres < 100) {
            return "100m以内";
        } else if (metres < 1000) {
            return metres + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000.0);
    }

    /**
     * The distance after the city when it is known, e.g. "北京 2.3km".
     */
    public static String getDistanceDesc(int metres, String city) {
        String desc = getDistanceDesc(metres);
        return TextUtils.isEmpty(city) ? desc : city + " " + desc;
    }
}
