/*
 * SDK log: a level and tag set by AdConfig.Builder.build; VERBOSE logs all, NOTHING logs none.
 */
package com.symetia.utils;

import android.util.Log;

public class LogUtils {
    public static final int VERBOSE = 1;
    public static final int NOTHING = 6;
    public static int level = NOTHING;
    public static String tag = "sdk";

    public static void setDebugTag(int logLevel, String debugTag) {
        level = logLevel;
        tag = debugTag;
    }

    public static void d(String message) {
        if (level <= Log.DEBUG - 2) Log.d(tag, message);
    }

    public static void i(String message) {
        if (level <= Log.INFO - 2) Log.i(tag, message);
    }

    public static void e(String message) {
        if (level <= Log.ERROR - 2) Log.e(tag, message);
    }

    public static void e(CommonException e) {
        e(e, false);
    }

    /**
     * With always set, the error is logged whatever the level.
     */
    public static void e(CommonException e, boolean always) {
        if (always || level <= Log.ERROR - 2) Log.e(tag, e.getCode() + " " + e.getMessage());
    }
}
