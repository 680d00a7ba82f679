package com.braletia.hybridairbeacon.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.braletia.hybridairbeacon.sdk.service.GPSTrackingService;
import com.braletia.hybridairbeacon.sdk.service.HybridAirBeaconService;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.SharedPrefHelper;

/**
 * Entry point of the SDK for the host app and the SDK's own receivers: where the SDK server is,
 * which service number the app is registered under, and restarting the SDK's services.
 *
 * Settings, read from the host app's resources: string "hybridairbeacon_server_url" (the JVM
 * system property "hybridairbeacon.server.url" takes precedence) and integer
 * "hybridairbeacon_service_no".
 */
public final class ServiceManager {

    public static final String NOTIFICATION_CHANNEL_ID = "HybridAirBeaconNotificationChannel";

    /** Restart index of HybridAirBeaconService; boot (index 0) restarts it too. */
    public static final int RESTART_BEACON_SERVICE = 1;
    /** Restart index of GPSTrackingService. */
    public static final int RESTART_GPS_SERVICE = 2;

    private static ServiceManager sInstance;

    private Context context;

    private ServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One shared instance, rebound to the latest application context.
     */
    public static synchronized ServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceManager(context);
        } else {
            sInstance.context = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * Broadcast action that restarts the service of the given index (1 HybridAirBeaconService,
     * 2 GPSTrackingService), e.g. "com.lorvolia.m.app.hybridairbeacon.RESTART_1".
     */
    public String getRestartAction(int index) {
        return context.getPackageName() + ".hybridairbeacon.RESTART_" + index;
    }

    /**
     * Starts the service again after boot (isBoot, index 0) or a restart action (index 1 or 2).
     * A bound client still has to bind and call setupScanners to get results.
     */
    public void restartService(boolean isBoot, int index) {
        Class<?> serviceClass = (index == RESTART_GPS_SERVICE) ? GPSTrackingService.class : HybridAirBeaconService.class;
        DLog.i(context, "restartService boot : " + isBoot + " / index : " + index + " / " + serviceClass.getSimpleName());
        try {
            context.startService(new Intent(context, serviceClass));
        } catch (IllegalStateException | SecurityException e) {
            // Android 8 and later refuse a background start outside the allowed windows.
            DLog.e(context, "restartService fail : " + e.getMessage());
        }
    }

    /**
     * Base URL of the SDK server, without a trailing slash.
     */
    public String getServerUrl() {
        String url = System.getProperty("hybridairbeacon.server.url");
        if (url == null || url.isEmpty()) {
            int id = context.getResources().getIdentifier("hybridairbeacon_server_url", "string", context.getPackageName());
            url = (id != 0) ? context.getString(id) : "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The app's service number at the SDK server: a stored value, else the resource, else 0.
     */
    public int getServiceNo() {
        int id = context.getResources().getIdentifier("hybridairbeacon_service_no", "integer", context.getPackageName());
        int defaultNo = (id != 0) ? context.getResources().getInteger(id) : 0;
        return SharedPrefHelper.getInt(context, SharedPrefHelper.KEY_SERVICE_NO, defaultNo);
    }

    /**
     * Creates the channel both services post their foreground notification to (Android 8 and
     * later); named after the app.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
            }
        }
    }
}
