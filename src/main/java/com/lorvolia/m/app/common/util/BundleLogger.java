package com.lorvolia.m.app.common.util;

import android.os.Bundle;

import java.util.Set;

public class BundleLogger {

    private static final String TAG = BundleLogger.class.getName();

    /**
     * Bundle extra log
     * @param extras : Bundle
     */
    public static void dumpBundle(Bundle extras) {
    }

    /**
     * Bundle contents as a string
     * @param extras : Bundle
     * @return Bundle to String
     */
    public static String asString(Bundle extras) {

        StringBuilder strExtras = new StringBuilder();
        strExtras.append("Bundle extra info : ");
        if (extras == null || extras.isEmpty()) {
            return strExtras.toString();
        }

        Set<String> extraKeys = extras.keySet();
        for (String key : extraKeys) {
            // Every entry ends with a comma, e.g. "a=1,b=2,"; a null or empty bundle yields just
            // the prefix.
            strExtras.append(String.format("%s=%s,", key, extras.get(key)));
        }
        return strExtras.toString();
    }

    private BundleLogger() {

    }
}
