/*
 * Asks the server which grid cells around the device's current location are service regions, and
 * reports whether the beacon databases changed. requestServiceRegions gets a fresh location and
 * passes it to postServiceRegions. That method uploads the candidate cells. Its reply handler
 * stores the scan settings in preferences and compares the server's modified times with the stored
 * one. complete then hands the result to the listener on the main thread. requestGeneration is
 * read when a request starts and checked at each step, so a cancel() in between makes every later
 * step of that request do nothing.
 */
package com.braletia.hybridairbeacon.sdk.network;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.braletia.hybridairbeacon.sdk.listener.OnNetworkListener;
import com.braletia.hybridairbeacon.sdk.location.LocationManagerHelper;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.SharedPrefHelper;
import com.braletia.hybridairbeacon.sdk.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's requests to its server.
 *
 * Service regions: the device's location gives the 3x3 grid cells around it
 * (Utils.makeServiceRegionList); the server answers which of them are service regions of this
 * app, the scan settings, and when the virtual beacon databases and the Bluetooth LE / geofence
 * ("background") databases last changed.
 * <pre>
 * POST {server}/serviceRegions  serviceNo, appId, latitude, longitude, regionList=[r1,r2,...]
 * {"returnCode":"000", "serviceRegionList":[...], "databaseModifiedTime":"yyyyMMddHHmmss",
 *  "backgroundDatabaseModifiedTime":"yyyyMMddHHmmss", "setting":{...}}
 * </pre>
 */
public class NetworkClient extends NetworkManager {

    public static final String PATH_SERVICE_REGIONS = "/serviceRegions";

    /**
     * Results are posted here, so the listener runs on the main thread whichever thread the
     * location or upload callback arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Raised by cancel(); an answer to an older request is dropped. */
    private volatile int requestGeneration = 0;

    public interface RegionListener {
        /**
         * Called on the main thread. serviceRegionList is null when the location or the request
         * failed. isUpdated: the virtual beacon databases changed since the last stored
         * "databaseModifiedTime"; isBackground: the Bluetooth LE / geofence databases did.
         */
        void onComplete(List<Integer> serviceRegionList, boolean isUpdated, boolean isBackground);
    }

    public NetworkClient(Context context) {
        super(context);
    }

    public void requestServiceRegions(final RegionListener listener) {
        // Captured now, so a cancel() made while the location is still pending is seen when the
        // location arrives.
        final int generation = requestGeneration;
        LocationManagerHelper.getInstance(context).startGettingNewLocation(new LocationManagerHelper.LocationResultListener() {
            @Override
            public void onLocationResult(int errorCode, Location location, boolean isCache) {
                // A request cancelled while waiting for the location stops here, before any
                // network call.
                if (generation != requestGeneration) {
                    return;
                }
                if (location == null) {
                    DLog.e(context, "requestServiceRegions : no location, error " + errorCode);
                    complete(generation, listener, null, false, false);
                    return;
                }
                postServiceRegions(generation, location, listener);
            }
        }, null);
    }

    private void postServiceRegions(final int generation, Location location, final RegionListener listener) {
        // With no network the listener still gets called, with a null list, so a caller waiting on
        // it is never left hanging.
        if (!isNetworkAvailable()) {
            complete(generation, listener, null, false, false);
            return;
        }

        // Utils.makeServiceRegionList builds the candidate cells; the server's list is expected to
        // be a subset of them.
        ArrayList<Integer> candidates = Utils.makeServiceRegionList(location.getLatitude(), location.getLongitude());
        Map<String, Object> params = new HashMap<>();
        params.put("serviceNo", getServiceNo());
        params.put("appId", AppData.getInstance(context).getAppId());
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        params.put("regionList", Utils.getString(candidates));

        upload(getApiServerURL() + PATH_SERVICE_REGIONS, params, new OnNetworkListener() {
            @Override
            public void onSuccess(NetworkManager manager, JSONObject response) {
                List<Integer> regions = new ArrayList<>();
                JSONArray array = response.optJSONArray("serviceRegionList");
                if (array != null) {
                    // optInt gives 0 for an element that is not a number, so such an element shows
                    // up as region 0 rather than being skipped.
                    for (int i = 0; i < array.length(); i++) {
                        regions.add(array.optInt(i));
                    }
                }
                // Settings are stored before the listener runs, so code reacting to the result
                // already reads the new values.
                saveSetting(response.optJSONObject("setting"));

                String lastModified = SharedPrefHelper.getString(context, SharedPrefHelper.KEY_DATABASE_MODIFIED_TIME, "");
                // Both flags are compared against the one stored time under
                // KEY_DATABASE_MODIFIED_TIME; this method does not write that key.
                boolean isUpdated = isNewer(response.optString("databaseModifiedTime", ""), lastModified);
                boolean isBackground = isNewer(response.optString("backgroundDatabaseModifiedTime", ""), lastModified);
                complete(generation, listener, regions, isUpdated, isBackground);
            }

            @Override
            public void onError(int resultCode, String errorMessage) {
                logError(TAG, resultCode, errorMessage);
                complete(generation, listener, null, false, false);
            }
        });
    }

    /**
     * Both times are yyyyMMddHHmmss, so they compare as text; no stored time means "changed".
     */
    private static boolean isNewer(String serverTime, String storedTime) {
        // Equal-length digit strings sort as text in time order. Any non-empty server time is
        // greater than an empty stored time, so a first run reports a change. An empty server time
        // always gives false.
        return !serverTime.isEmpty() && serverTime.compareTo(storedTime) > 0;
    }

    private void saveSetting(JSONObject setting) {
        if (setting == null) {
            return;
        }
        // A field absent from the setting object leaves the stored value unchanged; a present but
        // non-numeric field is stored as 0 by optInt.
        saveInt(setting, "welleNorScanType", SharedPrefHelper.KEY_VIRTUAL_BEACON_SCAN_TYPE);
        saveInt(setting, "welleNorStepCountForScan", SharedPrefHelper.KEY_VIRTUAL_BEACON_STEP_COUNT_FOR_SCAN);
        saveLong(setting, "welleNorMinimumTimeForScan", SharedPrefHelper.KEY_VIRTUAL_BEACON_MINIMUM_TIME_FOR_SCAN);
        saveInt(setting, "bleBeaconScanType", SharedPrefHelper.KEY_BLE_BEACON_SCAN_TYPE);
        saveInt(setting, "bleBeaconStepCountForScan", SharedPrefHelper.KEY_BLE_BEACON_STEP_COUNT_FOR_SCAN);
        saveLong(setting, "bleBeaconMinimumTimeForScan", SharedPrefHelper.KEY_BLE_BEACON_MINIMUM_TIME_FOR_SCAN);
        saveInt(setting, "geofenceScanType", SharedPrefHelper.KEY_GEOFENCE_SCAN_TYPE);
        saveInt(setting, "geofenceStepCountForScan", SharedPrefHelper.KEY_GEOFENCE_STEP_COUNT_FOR_SCAN);
        saveLong(setting, "geofenceMinimumTimeForScan", SharedPrefHelper.KEY_GEOFENCE_MINIMUM_TIME_FOR_SCAN);
        saveInt(setting, "sdkDeactivationStartTime", SharedPrefHelper.KEY_SDK_DEACTIVATION_START_TIME);
        saveInt(setting, "sdkDeactivationEndTime", SharedPrefHelper.KEY_SDK_DEACTIVATION_END_TIME);
        // Written even when only some fields were present, recording when the settings were last
        // received.
        SharedPrefHelper.setString(context, SharedPrefHelper.KEY_SETTING_DATA_DATETIME, Utils.getCurrentTime(Utils.FORMAT_YYYYMMDDHHMMSS));
    }

    private void saveInt(JSONObject setting, String name, String key) {
        if (setting.has(name)) {
            SharedPrefHelper.setInt(context, key, setting.optInt(name));
        }
    }

    private void saveLong(JSONObject setting, String name, String key) {
        if (setting.has(name)) {
            SharedPrefHelper.setLong(context, key, setting.optLong(name));
        }
    }

    private void complete(final int generation, final RegionListener listener, final List<Integer> regions, final boolean isUpdated, final boolean isBackground) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when the posted task runs, so a cancel() after the post but before
                // this point still drops the result.
                if (generation == requestGeneration && listener != null) {
                    listener.onComplete(regions, isUpdated, isBackground);
                }
            }
        });
    }

    /**
     * Drops the answer of every request made so far.
     */
    public void cancel() {
        // Requests already running keep going, but their results are not delivered.
        requestGeneration++;
    }
}
