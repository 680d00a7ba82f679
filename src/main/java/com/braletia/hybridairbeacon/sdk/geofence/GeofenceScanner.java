/*
 * Keeps the list of geofences and the set of geofence numbers the device was inside at the last
 * check, and decides when to ask LocationManagerHelper for a fix. onStep and onTime call doScan
 * once enough steps, moving time or elapsed time have built up. doScan resets those counters and
 * keeps at most one location request outstanding. The fix reaches check, which compares each
 * distance with the radius, replaces the inside set and hands newly entered geofences to the
 * listener. The mGeofences monitor guards both the list and the inside set.
 */
package com.braletia.hybridairbeacon.sdk.geofence;

import android.location.Location;
import android.os.RemoteException;

import com.braletia.hybridairbeacon.sdk.callback.BeaconCallback;
import com.braletia.hybridairbeacon.sdk.data.GeofenceData;
import com.braletia.hybridairbeacon.sdk.location.LocationManagerHelper;
import com.braletia.hybridairbeacon.sdk.model.EventPoint;
import com.braletia.hybridairbeacon.sdk.service.DataCollectionBase;
import com.braletia.hybridairbeacon.sdk.service.HybridAirBeaconService;
import com.braletia.hybridairbeacon.sdk.utils.DLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Checks the service regions' geofences against a location fix, taken on steps or time like the
 * Wi-Fi scan (in the foreground while the fix is awaited). A geofence is reported when the device
 * enters it: inside now, outside (or unknown) at the previous check.
 */
public class GeofenceScanner extends DataCollectionBase {

    private static GeofenceScanner sInstance;

    private BeaconCallback mListener;
    private final ArrayList<GeofenceData> mGeofences = new ArrayList<>();
    /**
     * Geofence numbers found inside at the last check. Clearing it on stop makes the first check
     * after a restart report every geofence the device is already in.
     */
    private final HashSet<Integer> mInside = new HashSet<>();

    private boolean mIsRunning;
    /**
     * True while a location request is outstanding, so overlapping triggers do not start a second
     * request.
     */
    private boolean mIsLocating;
    /**
     * Time of the last doScan call, whether or not it started a request; onTime measures from
     * here.
     */
    private long mDoScanTime = 0;
    private int mStepCount = 0;
    private long mFirstMovingTimeMs = 0;

    private GeofenceScanner() {
    }

    /**
     * One shared instance, rebound to the latest service.
     */
    public static synchronized GeofenceScanner getInstance(HybridAirBeaconService hybridAirBeaconService) {
        if (sInstance == null) {
            sInstance = new GeofenceScanner();
        }
        // Both setters run on every lookup, so the singleton always works with the service passed
        // last.
        sInstance.setContext(hybridAirBeaconService);
        sInstance.setHybridAirBeaconService(hybridAirBeaconService);
        return sInstance;
    }

    public void setListener(BeaconCallback listener) {
        mListener = listener;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public synchronized void startGeofencing(ArrayList<GeofenceData> geofences) {
        // When the scanner is already running, only the list is swapped and no new scan starts.
        updateGeofences(geofences);
        if (!mIsRunning) {
            mIsRunning = true;
            DLog.d(mApplicationContext, "GeofenceScanner.startGeofencing : " + geofences.size());
            doScan();
        }
    }

    public synchronized void updateGeofences(ArrayList<GeofenceData> geofences) {
        // check runs outside the object lock, on the location callback, so the list is guarded by
        // its own monitor, which check also holds while iterating.
        synchronized (mGeofences) {
            mGeofences.clear();
            if (geofences != null) {
                mGeofences.addAll(geofences);
            }
        }
    }

    public synchronized void stopGeofencing() {
        if (mIsRunning) {
            DLog.d(mApplicationContext, "GeofenceScanner.stopGeofencing");
        }
        mIsRunning = false;
        synchronized (mGeofences) {
            // mInside shares the mGeofences lock with check, which reads and replaces it.
            mInside.clear();
        }
    }

    public void onStep(boolean doScan) {
        if (mIsRunning) {
            long currentTimeMs = System.currentTimeMillis();
            // The first step after a scan starts the moving clock, even a step that does not
            // count.
            if (mFirstMovingTimeMs == 0) {
                mFirstMovingTimeMs = currentTimeMs;
            }
            // Only steps flagged doScan count toward the step threshold, but every step can fire
            // the moving-time trigger.
            if (doScan) {
                mStepCount++;
            }
            boolean enoughSteps = mStepCount >= mAppData.getGeofenceStepCountForScan();
            // Only scan type 1 adds the time trigger here. For example, with a 60 000 ms minimum,
            // a step arriving 60 s after the first one scans even if fewer than the required 20
            // steps were counted.
            boolean movedLongEnough = mAppData.getGeofenceScanType() == 1
                    && currentTimeMs - mFirstMovingTimeMs >= mAppData.getGeofenceMinimumTimeForScan();
            if (enoughSteps || movedLongEnough) {
                doScan();
            }
        }
    }

    public void onTime() {
        // Runs whatever the scan type. With a 60 000 ms minimum and a scan at t, the first onTime
        // at or after t + 60 s scans.
        if (mIsRunning && System.currentTimeMillis() - mDoScanTime >= mAppData.getGeofenceMinimumTimeForScan()) {
            doScan();
        }
    }

    private synchronized void doScan() {
        // The counters reset even when a request is already outstanding, so triggers that arrive
        // while a fix is pending are dropped, not deferred.
        mStepCount = 0;
        mFirstMovingTimeMs = 0;
        mDoScanTime = System.currentTimeMillis();
        if (mIsLocating) {
            return;
        }
        mIsLocating = true;
        LocationManagerHelper.getInstance(mApplicationContext).startGettingNewLocation(new LocationManagerHelper.LocationResultListener() {
            @Override
            public void onLocationResult(int errorCode, Location location, boolean isCache) {
                mIsLocating = false;
                // A fix that arrives after stopGeofencing is dropped rather than checked.
                if (location != null && mIsRunning) {
                    check(location);
                } else if (location == null) {
                    DLog.e(mApplicationContext, "GeofenceScanner : no location, error " + errorCode);
                }
            }
        }, new LocationManagerHelper.LocationLifecycleListener() {
            @Override
            public void onStart() {
                // The helper calls onStart and onStop only around a fresh request, not for a
                // cached fix or an early error, so startF and stopF come in pairs.
                startF();
            }

            @Override
            public void onStop() {
                stopF();
            }
        });
    }

    private void check(Location location) {
        List<EventPoint> entered = new ArrayList<>();
        // distanceBetween writes metres into distance[0]; the same array is reused for every
        // geofence.
        float[] distance = new float[1];
        synchronized (mGeofences) {
            HashSet<Integer> inside = new HashSet<>();
            for (GeofenceData geofence : mGeofences) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.latitude, geofence.longitude, distance);
                // A point on the boundary counts as inside: with radius 50, a distance of 50.0 m
                // is inside.
                if (distance[0] <= geofence.radius) {
                    inside.add(geofence.geofenceNo);
                    // A geofence is reported only when it was absent from the previous set.
                    // Staying inside reports once; leaving drops it from the set, and coming back
                    // in reports it again.
                    if (!mInside.contains(geofence.geofenceNo)) {
                        // positionId carries geofenceNo and locationId carries the region; floor
                        // 0, similarity 100, and no uuid, major or minor.
                        entered.add(new EventPoint(geofence.name, geofence.zoneId, geofence.geofenceNo, geofence.serviceRegionNo, 0, 100f, null, 0, 0));
                    }
                }
            }
            // The new set replaces the old one entirely, so geofences removed by updateGeofences
            // drop out as well.
            mInside.clear();
            mInside.addAll(inside);
        }

        // The listener is read once into a local, so a concurrent setListener cannot change it
        // between the null check and the call.
        BeaconCallback listener = mListener;
        if (!entered.isEmpty() && listener != null) {
            DLog.i(mApplicationContext, "Geofence entered : " + entered);
            try {
                // The inside set was already updated before this call, so if the call throws,
                // these entries are not reported again at the next check.
                listener.onVirtualBeaconsFound(entered);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
