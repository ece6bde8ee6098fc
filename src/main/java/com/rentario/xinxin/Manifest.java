package com.rentario.xinxin;

public final class Manifest {
    public static final class permission {
        /** Permission required to receive JPush messages. */
        public static final String JPUSH_MESSAGE="com.rentario.xinxin.permission.JPUSH_MESSAGE";
    }
}
