/*
 * Stand-in for the APMS push SDK, which no registry serves: DataKeyUtil reads the values the SDK
 * keeps on the device (the registration id made by DeviceCert, the login id of LoginPms, the flags
 * of SetConfig). They live in one private SharedPreferences file; no network.
 */
package com.apms.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataKeyUtil {

    private static final String PREF_NAME = "apms_data_keys";

    private static SharedPreferences prefs(Context context) {
        // Preferences are shared per process by name, so any context of the app reads the same file.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Returns the stored value, or "" when the key was never stored. */
    public static String getDBKey(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Stores a value; a null value removes the key. Used by the requests of this stand-in. */
    public static void setDBKey(Context context, String key, String value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }
}
