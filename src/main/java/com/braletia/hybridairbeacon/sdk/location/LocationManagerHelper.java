/*
 * Gets one location fix per call and delivers it to a result listener. startGettingNewLocation
 * posts its work to the main looper. There it checks permission and tries a recent last known fix;
 * otherwise it registers one LocationListener with the enabled GPS and network providers, plus a
 * timeout Runnable on the same handler. A first fix cancels the timeout; the timeout removes the
 * updates. Both paths call finish to unregister and signal onStop before answering. All of this
 * runs on the main thread, so the listener's mDone flag and the handler callbacks are touched from
 * that one thread.
 */
package com.braletia.hybridairbeacon.sdk.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.braletia.hybridairbeacon.sdk.ServiceManager;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One location fix on request. A last known fix younger than CACHE_AGE_MS is answered at once
 * (isCache true). Otherwise updates are requested from every enabled provider until the first fix
 * arrives or TIMEOUT_MS passes; on timeout the newest last known fix, possibly null, is answered.
 * The lifecycle listener (may be null) hears onStart before the request and onStop after it.
 */
public class LocationManagerHelper {

    /**
     * ERROR_NONE means a fix was obtained; the other codes may still come with a last known fix,
     * flagged as cache.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_PERMISSION = 1;
    public static final int ERROR_PROVIDER_DISABLED = 2;
    public static final int ERROR_TIMEOUT = 3;

    /**
     * A last known fix at most 120 000 ms old is used without a request; a fresh request waits up
     * to 30 000 ms.
     */
    public static final long CACHE_AGE_MS = 2 * 60 * 1000L;
    public static final long TIMEOUT_MS = 30 * 1000L;

    private static LocationManagerHelper sInstance;

    private Context mContext;
    /**
     * Bound to the main looper, so every step of a request and its timeout run on the main thread,
     * whichever thread calls in.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface LocationResultListener {
        /**
         * @param errorCode ERROR_NONE or one of the ERROR_ codes
         * @param location  the fix, or null
         * @param isCache   true when location is a last known fix rather than a new one
         */
        void onLocationResult(int errorCode, Location location, boolean isCache);
    }

    public interface LocationLifecycleListener {
        void onStart();

        void onStop();
    }

    private LocationManagerHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * One shared instance, rebound to the latest application context.
     */
    public static synchronized LocationManagerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationManagerHelper(context);
        } else {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    private boolean hasPermission() {
        // Either fine or coarse permission passes this check; requestLocationUpdates may still
        // throw SecurityException for a provider, and the loop below skips that provider.
        return mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation(LocationManager locationManager) {
        Location best = null;
        // getProviders(true) lists every enabled provider, not only GPS and network. The fix with
        // the later time wins, even over an older one from another provider.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Answers resultListener once, on the main thread.
     */
    @SuppressLint("MissingPermission")
    public void startGettingNewLocation(final LocationResultListener resultListener, final LocationLifecycleListener lifecycleListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; the caller returns at once and hears the result later.
                final LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager == null || !hasPermission()) {
                    DLog.e(mContext, "LocationManagerHelper : no location permission");
                    resultListener.onLocationResult(ERROR_PERMISSION, null, false);
                    return;
                }

                final Location lastKnown = getLastKnownLocation(locationManager);
                // A fix 90 s old is returned as a cache hit and no provider is started; at 121 s
                // it is too old and a request follows.
                if (lastKnown != null && System.currentTimeMillis() - lastKnown.getTime() <= CACHE_AGE_MS) {
                    resultListener.onLocationResult(ERROR_NONE, lastKnown, true);
                    return;
                }

                List<String> providers = new ArrayList<>();
                // Only GPS and network are requested, even though the last known fix above may
                // come from another provider.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (locationManager.isProviderEnabled(provider)) {
                        providers.add(provider);
                    }
                }
                if (providers.isEmpty()) {
                    // With no enabled provider, the stale last known fix (possibly null) is
                    // answered at once, without onStart or onStop.
                    resultListener.onLocationResult(ERROR_PROVIDER_DISABLED, lastKnown, true);
                    return;
                }

                if (lifecycleListener != null) {
                    // The channel is created each time a fresh request starts, just before
                    // onStart, and only when a lifecycle listener is given.
                    ServiceManager.createNotificationChannel(mContext);
                    lifecycleListener.onStart();
                }

                // The one-slot array lets the timeout Runnable, built before the listener, refer
                // to it; the slot is filled before the timeout is posted.
                final LocationListener[] listener = new LocationListener[1];
                final Runnable timeout = new Runnable() {
                    @Override
                    public void run() {
                        // finish runs before the answer, so updates stop and onStop fires first.
                        // The fallback fix is read again at this moment, so a fix the system
                        // cached during the wait can be returned.
                        finish(locationManager, listener[0], lifecycleListener);
                        resultListener.onLocationResult(ERROR_TIMEOUT, getLastKnownLocation(locationManager), true);
                    }
                };
                listener[0] = new LocationListener() {
                    // Both providers share this listener, so a second provider's first fix would
                    // otherwise answer again; mDone keeps it to one answer.
                    private boolean mDone;

                    @Override
                    public void onLocationChanged(Location location) {
                        if (mDone) {
                            return;
                        }
                        mDone = true;
                        // Cancels the pending timeout so it cannot answer a second time.
                        mHandler.removeCallbacks(timeout);
                        finish(locationManager, this, lifecycleListener);
                        // Only fresh fixes are stored, using the fix's own time rather than its
                        // arrival time.
                        SharedPrefHelper.setLong(mContext, SharedPrefHelper.KEY_LAST_GPS_TIME, location.getTime());
                        resultListener.onLocationResult(ERROR_NONE, location, false);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };

                int requested = 0;
                for (String provider : providers) {
                    try {
                        // minTime 0 and minDistance 0 ask for updates as often as the provider can
                        // give them, delivered on the main looper; the first one ends the request.
                        locationManager.requestLocationUpdates(provider, 0, 0, listener[0], Looper.getMainLooper());
                        requested++;
                    } catch (SecurityException e) {
                        DLog.e(mContext, "LocationManagerHelper : no permission for " + provider);
                    }
                }
                if (requested == 0) {
                    // Nothing was registered, but finish still pairs onStop with the onStart above
                    // before the last known fix is answered.
                    finish(locationManager, listener[0], lifecycleListener);
                    resultListener.onLocationResult(ERROR_PERMISSION, lastKnown, true);
                    return;
                }
                // Posted only after at least one registration succeeded; if a fix arrives first,
                // removeCallbacks in the listener cancels it.
                mHandler.postDelayed(timeout, TIMEOUT_MS);
            }
        });
    }

    private void finish(LocationManager locationManager, LocationListener listener, LocationLifecycleListener lifecycleListener) {
        // Unregisters the shared listener from every provider it was requested on.
        locationManager.removeUpdates(listener);
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
    }
}
