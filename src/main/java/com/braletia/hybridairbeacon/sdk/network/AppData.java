package com.braletia.hybridairbeacon.sdk.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.braletia.hybridairbeacon.sdk.utils.SharedPrefHelper;
import com.braletia.hybridairbeacon.sdk.utils.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and app values sent with every request, and the scan settings the server sends back
 * (stored by NetworkClient in SharedPrefHelper; the defaults below apply until the first answer).
 *
 * Scan types: 0 scans on steps only, 1 on steps or after moving for the minimum time, 2 on time
 * only.
 */
public class AppData {

    public static final int DEFAULT_SCAN_TYPE = 1;
    public static final int DEFAULT_STEP_COUNT_FOR_SCAN = 20;
    public static final long DEFAULT_MINIMUM_TIME_FOR_SCAN = 60 * 1000L;

    private static AppData sAppData;

    private Context context;
    private String requestTime;
    private String authKey;

    private AppData(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One shared instance, rebound to the latest application context.
     */
    public static synchronized AppData getInstance(Context context) {
        if (sAppData == null) {
            sAppData = new AppData(context);
        } else {
            sAppData.context = context.getApplicationContext();
        }
        return sAppData;
    }

    /**
     * Folder of the beacon databases (the app's "databases" folder); never null.
     */
    public String getDbPath() {
        return new File(context.getApplicationInfo().dataDir, "databases").getPath();
    }

    /**
     * The app id set for the SDK, or the package name when none was set.
     */
    public String getAppId() {
        String appId = SharedPrefHelper.getAppId(context);
        return (appId != null) ? appId : context.getPackageName();
    }

    public int getWelleNorScanType() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_VIRTUAL_BEACON_SCAN_TYPE, DEFAULT_SCAN_TYPE);
    }

    public int getWelleNorStepCountForScan() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_VIRTUAL_BEACON_STEP_COUNT_FOR_SCAN, DEFAULT_STEP_COUNT_FOR_SCAN);
    }

    public long getWelleNorMinimumTimeForScan() {
        return SharedPrefHelper.getLong(context, SharedPrefHelper.KEY_VIRTUAL_BEACON_MINIMUM_TIME_FOR_SCAN, DEFAULT_MINIMUM_TIME_FOR_SCAN);
    }

    public int getBleBeaconScanType() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_BLE_BEACON_SCAN_TYPE, DEFAULT_SCAN_TYPE);
    }

    public int getBleBeaconStepCountForScan() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_BLE_BEACON_STEP_COUNT_FOR_SCAN, DEFAULT_STEP_COUNT_FOR_SCAN);
    }

    public long getBleBeaconMinimumTimeForScan() {
        return SharedPrefHelper.getLong(context, SharedPrefHelper.KEY_BLE_BEACON_MINIMUM_TIME_FOR_SCAN, DEFAULT_MINIMUM_TIME_FOR_SCAN);
    }

    public int getGeofenceScanType() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_GEOFENCE_SCAN_TYPE, DEFAULT_SCAN_TYPE);
    }

    public int getGeofenceStepCountForScan() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_GEOFENCE_STEP_COUNT_FOR_SCAN, DEFAULT_STEP_COUNT_FOR_SCAN);
    }

    public long getGeofenceMinimumTimeForScan() {
        return SharedPrefHelper.getLong(context, SharedPrefHelper.KEY_GEOFENCE_MINIMUM_TIME_FOR_SCAN, DEFAULT_MINIMUM_TIME_FOR_SCAN);
    }

    /**
     * Start of the daily window in which the SDK scans nothing, as HHmm (e.g. 2330); -1 for none.
     */
    public int getSdkDeactivationStartTime() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_SDK_DEACTIVATION_START_TIME, -1);
    }

    public int getSdkDeactivationEndTime() {
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_SDK_DEACTIVATION_END_TIME, -1);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getDisplayWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getDisplayHeight() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's label, as the header CSIL_store_type carries it.
     */
    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * Signs the next request: the request time (yyyyMMddHHmmss) and the hex SHA-256 of
     * app id + ":" + request time, which the server recomputes.
     */
    public synchronized void updateAuthKey() {
        requestTime = Utils.getCurrentTime(Utils.FORMAT_YYYYMMDDHHMMSS);
        authKey = sha256Hex(getAppId() + ":" + requestTime);
    }

    public synchronized String getRequestTime() {
        return requestTime;
    }

    public synchronized String getAuthKey() {
        return authKey;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
