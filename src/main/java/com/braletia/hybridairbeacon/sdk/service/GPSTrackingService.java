/*
 * Bound service that answers location requests over an AIDL binder. A client binds, receives the
 * stub from onBind and calls requestLocation with a GpsCallback. The service then asks the
 * LocationManagerHelper singleton for a new location and forwards the latitude and longitude to
 * that callback. The helper's lifecycle listener wraps the lookup in foreground status on API 26
 * and later, starting it on onStart and dropping it on onStop.
 */
package com.braletia.hybridairbeacon.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.braletia.hybridairbeacon.sdk.aidl.GpsCallback;
import com.braletia.hybridairbeacon.sdk.aidl.GpsTrackingBinder;
import com.braletia.hybridairbeacon.sdk.location.LocationManagerHelper;
import com.braletia.hybridairbeacon.sdk.utils.DLog;

public class GPSTrackingService extends Service {

	private GpsTrackingBinder.GpsTrackingBinderStub callback = new GpsTrackingBinder.GpsTrackingBinderStub() {

		@Override
		public void requestLocation(GpsCallback gpsCallback) {
			GPSTrackingService.this.requestLocation(gpsCallback);
		}

	};

	@Override
	public IBinder onBind(Intent intent) {
		return callback;
	}

	@Override
	public void onCreate() {}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Starting the service does no work here, and START_NOT_STICKY keeps the system from
		// recreating it after a kill; all requests arrive through the binder.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Life cycle methods
	private void startForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification notification = new Notification.Builder(this, "HybridAirBeaconNotificationChannel")
					.build();
			// Uses notification id 702, the same id HybridAirBeaconService uses.
			startForeground(702, notification);
		}
	}

	private void stopForegroundNotification() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true);
		}
	}

	// GPS methods
	private void requestLocation(GpsCallback gpsCallback) {
		LocationManagerHelper helper = LocationManagerHelper.getInstance(getApplicationContext());
		helper.startGettingNewLocation(new LocationManagerHelper.LocationResultListener() {
			@Override
			public void onLocationResult(int errorCode, Location location, boolean isBest) {
				DLog.i(getApplicationContext(), "startGettingNewLocation - onComplete : " + errorCode + " / Location : " + location + " / isCache : " + isBest);
				try {
					if (gpsCallback != null) {
						if (location != null) {
							gpsCallback.onLocationReceived(location.getLatitude(), location.getLongitude());
						} else {
							// With no location the callback still fires, passing 0.0 for both
							// latitude and longitude.
							gpsCallback.onLocationReceived(0.0D, 0.0D);
						}
					}
				} catch (RemoteException e) {
					// RemoteException is thrown by the AIDL callback when the call to the client
					// fails; it is only printed, so the lookup result is dropped.
					e.printStackTrace();
				}
			}
		}, new LocationManagerHelper.LocationLifecycleListener() {
			@Override
			public void onStart() {
				startForegroundNotification();
			}

			@Override
			public void onStop() {
				stopForegroundNotification();
			}
		});
	}

}
