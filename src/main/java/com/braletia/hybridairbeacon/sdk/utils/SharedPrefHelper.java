package com.braletia.hybridairbeacon.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

/**
 * Static accessors over one private preferences file. Every getter and setter goes through
 * getPreference, so all callers share one key namespace. A key written with one type must be read
 * back with the same type, because SharedPreferences getters throw ClassCastException on a
 * mismatch.
 */
public final class SharedPrefHelper {
    
    public static final String KEY_SERVICE_RUNNING = "serviceRunning_";
    public static final String KEY_SERVICE_NO = "keyServiceNo";

    public static final String KEY_LAST_GPS_TIME = "lastGpsTime";
    public static final String KEY_BLE_BEACON_SCAN_TYPE = "keyBleBeaconScanType";
    public static final String KEY_BLE_BEACON_MINIMUM_TIME_FOR_SCAN = "keyBleBeaconMinimumTimeForScan";        
    public static final String KEY_BLE_BEACON_STEP_COUNT_FOR_SCAN = "keyBleBeaconStepCountForScan";
    public static final String KEY_GEOFENCE_SCAN_TYPE = "keyGeofenceBeaconScanType";
    public static final String KEY_GEOFENCE_MINIMUM_TIME_FOR_SCAN = "keyGeofenceMinimumTimeForScan";        
    public static final String KEY_GEOFENCE_STEP_COUNT_FOR_SCAN = "keyGeofenceStepCountForScan";
    public static final String KEY_VIRTUAL_BEACON_SCAN_TYPE = "keyWelleNorScanType";
    public static final String KEY_VIRTUAL_BEACON_MINIMUM_TIME_FOR_SCAN = "keyWelleNorMinimumTimeForScan";        
    public static final String KEY_VIRTUAL_BEACON_STEP_COUNT_FOR_SCAN = "keyWelleNorStepCountForScan";
    public static final String KEY_SDK_DEACTIVATION_START_TIME = "keySdkDeactivationStartTime";
    public static final String KEY_SDK_DEACTIVATION_END_TIME = "keySdkDeactivationEndTime";
    public static final String KEY_EVENT_RECHECK_TIME = "keyEventRecheckTime";
    public static final String KEY_WIFI_ALPHA  = "key_wifi_alpha";
    public static final String KEY_WIFI_BETA    = "key_wifi_beta";
    public static final String KEY_WIFI_ALPHA_5GHZ  = "key_wifi_alpha_5ghz";
    public static final String KEY_WIFI_BETA_5GHZ = "key_wifi_beta_5ghz";

    public static final String KEY_SETTING_DATA_DATETIME = "keySettingDataDateTime";
    public static final String KEY_BEACON_UPLOAD_DATETIME = "wKeyBeaconUploadDateTime";
    public static final String KEY_DATABASE_MODIFIED_TIME = "databaseModifiedTime";
    public static final String KEY_LOG_UPLOAD_DATE = "logUploadDate";

    public static final String KEY_USER_ID= "key_user_id";

    /**
     * Instance is unwanted
     */
    private SharedPrefHelper() {
    }

    /**
     * Get app id
     *
     * @param context The context
     * @return app id
     */
    public static String getAppId(final Context context) {
        SharedPreferences sp = getPreference(context);
        // "app_id" is a literal shared only with setAppId and is not one of the KEY_ constants.
        return sp.getString("app_id", null);
    }

    public static String[] getArray(final Context context, final String key) {
        SharedPreferences sp = getPreference(context);
        // A missing key reads as "[]" and yields an empty array. Null is returned only when the
        // stored text cannot be parsed as a JSON array or an element cannot be read. The stack
        // trace is printed in that case. Pairs with setArray.
        JSONArray a;
        String[] ret = null;
        try {
            a = new JSONArray(sp.getString(key, "[]"));
            ret = new String[a.length()];
            for (int i = 0; i < a.length(); i++) {
                ret[i] = a.getString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Get boolean value for a given key
     *
     * @param context  The context to determine value
     * @param key      The key to determine value
     * @param defValue The default value
     * @return default value or stored value
     */
    public static boolean getBool(final Context context, final String key, final boolean defValue) {
        SharedPreferences sp = getPreference(context);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Get decrypted string
     *
     * @param context  The context
     * @param key      Key
     * @param defValue The default value
     * @return decrypted string
     */
    public static String getDecryptedString(final Context context, final String key, final String defValue) {
        String content = getString(context, key, defValue);
        // Null or empty content is returned without decrypting. When the key is absent, a
        // non-empty defValue is itself passed to decrypt. If decrypt throws, the stored text is
        // returned unchanged, so the caller receives it still encrypted.
        if (!TextUtils.isEmpty(content)) {
            try {
                StringCipher cipher = new StringCipher();
                content = cipher.decrypt(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Get double
     *
     * @param context The context
     * @param key     Key
     * @return double value
     */
    public static double getDouble(final Context context, final String key) {
        SharedPreferences sp = getPreference(context);
        // Doubles are stored as raw IEEE-754 bits in a long, written by setDouble. A missing key
        // yields bits 0, which decode to 0.0. A key stored under another type is caught and also
        // reads as 0.0. There is no caller-supplied default.
        long longBits = 0;
        try {
            longBits = sp.getLong(key, 0);
        } catch (ClassCastException e) {
            // ignore
        }
        return Double.longBitsToDouble(longBits);
    }

    /**
     * Get float value for a given key
     *
     * @param context  The context
     * @param key      The key to determine value
     * @param defValue The default value
     * @return default value or stored value
     */
    public static float getFloat(final Context context, final String key, final float defValue) {
        SharedPreferences sp = getPreference(context);
        return sp.getFloat(key, defValue);
    }

    /**
     * Get int value for a given key
     *
     * @param context  The context
     * @param key      The key to determine value
     * @param defValue The default value
     * @return default value or stored value
     */
    public static int getInt(final Context context, final String key, final int defValue) {
        SharedPreferences sp = getPreference(context);
        return sp.getInt(key, defValue);
    }

    /**
     * Get long value for a given key
     *
     * @param context  The context
     * @param key      The key to determine value
     * @param defValue The default value
     * @return default value or stored value
     */
    public static long getLong(final Context context, final String key, final long defValue) {
        SharedPreferences sp = getPreference(context);
        return sp.getLong(key, defValue);
    }

    /**
     * Get shared preference
     *
     * @param context The context to get shared preference instance
     * @return instance of SharedPreference
     */
    public static SharedPreferences getPreference(final Context context) {
        // All helpers use this one file name; MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Get string value for a given key
     *
     * @param context  The context
     * @param key      The key to determine value
     * @param defValue The default value
     * @return default value or stored value
     */
    public static String getString(final Context context, final String key, final String defValue) {
        SharedPreferences sp = getPreference(context);
        return sp.getString(key, defValue);
    }

    /**
     * Get user id
     *
     * @param context The context
     * @return user id
     */
    public static String getUserId(final Context context) {
        // A null default makes this return null when no user id was stored, since empty content
        // skips decryption.
        return getDecryptedString(context, KEY_USER_ID, null);
    }

    /**
     * Remove key from shared preference
     *
     * @param context The context
     * @param key     The key
     */
    public static void removeKey(final Context context, final String key) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        // apply() updates the in-memory map at once and writes to disk asynchronously. A read
        // right after in this process sees the change, but a process crash before the write
        // completes can lose it. The same holds for every setter here.
        edit.apply();
    }

    /**
     * Set app id to shared preference
     *
     * @param context The context
     * @param appId   app id
     */
    public static void setAppId(final Context context, final String appId) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("app_id", appId);
        edit.apply();
    }

    public static void setArray(final Context context, final String key, final String[] values) {
        SharedPreferences sp = getPreference(context);
        // Stores values as a JSON array string, the format getArray parses back. values must not
        // be null; an empty array stores "[]".
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            a.put(values[i]);
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, a.toString());
        edit.apply();
    }

    /**
     * Set boolean value for a given key
     *
     * @param context The context
     * @param key     The key
     * @param value   The value to set
     */
    public static void setBool(final Context context, final String key, final boolean value) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Set double value
     *
     * @param context The context
     * @param key     Key
     * @param value   Value
     */
    public static void setDouble(final Context context, final String key, final double value) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        // SharedPreferences has no double type and putFloat would drop precision, so the 64-bit
        // pattern is stored instead. Only getDouble decodes it; getLong on this key returns the
        // raw bits.
        edit.putLong(key, Double.doubleToLongBits(value));
        edit.apply();
    }

    /**
     * Set encrypted string
     *
     * @param context The context
     * @param key     Key
     * @param value   Value
     */
    public static void setEncryptedString(final Context context, final String key, final String value) {
        try {
            // If encryption throws, nothing is written and any earlier value under key is kept.
            StringCipher cipher = new StringCipher();
            setString(context, key, cipher.encrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set float value for a given key
     *
     * @param context The context
     * @param key     The key
     * @param value   The value to set
     */
    public static void setFloat(final Context context, final String key, final float value) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    /**
     * Set int value for a given key
     *
     * @param context The context
     * @param key     The key
     * @param value   The value to set
     */
    public static void setInt(final Context context, final String key, final int value) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * Set long value for a given key
     *
     * @param context The context
     * @param key     The key
     * @param value   The value to set
     */
    public static void setLong(final Context context, final String key, final long value) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * Set string value for a given key
     *
     * @param context The context
     * @param key     The key
     * @param value   The value to set
     */
    public static void setString(final Context context, final String key, final String value) {
        SharedPreferences sp = getPreference(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Set user id to shared preference
     *
     * @param context The context
     * @param userId  User id
     */
    public static void setUserId(final Context context, final String userId) {
        setEncryptedString(context, KEY_USER_ID, userId);
    }
}
