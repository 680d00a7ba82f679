package com.braletia.hybridairbeacon.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * SDK log. Every line goes to logcat under one tag. The variants that take a context also append
 * the line to the daily file log (Utils.saveFileLog) when the tag is loggable at VERBOSE, e.g.
 * after "adb shell setprop log.tag.HybridAirBeacon VERBOSE".
 */
public final class DLog {

    public static final String TAG = "HybridAirBeacon";

    /**
     * No instance allowed
     */
    private DLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(Context context, String msg) {
        d(msg);
        toFile(context, "D", msg);
    }

    public static void e(Context context, String msg) {
        e(msg);
        toFile(context, "E", msg);
    }

    public static void i(Context context, String msg) {
        i(msg);
        toFile(context, "I", msg);
    }

    public static void v(Context context, String msg) {
        v(msg);
        toFile(context, "V", msg);
    }

    private static void toFile(Context context, String level, String msg) {
        if (context != null && Log.isLoggable(TAG, Log.VERBOSE)) {
            Utils.saveFileLog(context, level + "\t" + msg);
        }
    }
}
