/*
 * Millisecond constants for time arithmetic; one day is 86,400,000 ms.
 */
package com.rentario.xinxin.util.fs;

public class TimeConstants {

    /** 一秒的毫秒数. */
    public static final long ONE_SECOND_MS = 1000;

    /** 一天的毫秒数. */
    public static final long ONE_DAY_MS = 1000 * 60 * 60 * 24;
      
}
