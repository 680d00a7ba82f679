/*
 * Drives GPSTrackingService through its binder under Robolectric, with fine location granted and
 * the GPS provider enabled. A location request puts the service in the foreground without
 * answering. One simulated GPS location then yields exactly one callback with its coordinates, and
 * the service leaves the foreground.
 */
package com.braletia.hybridairbeacon.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.braletia.hybridairbeacon.sdk.aidl.GpsTrackingBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * A bound client asks for a location: the service goes to the foreground, waits for a fix and
 * answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class GPSTrackingServiceTest {

	@Test
	public void requestLocationAnswersTheNextFix() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		ServiceController<GPSTrackingService> controller = Robolectric.buildService(GPSTrackingService.class).create();
		GpsTrackingBinder binder = (GpsTrackingBinder) controller.get().onBind(new Intent(app, GPSTrackingService.class));
		// The arrays let the lambda record the coordinates and a call count; the count proves the
		// callback runs once.
		final double[] answer = new double[2];
		final int[] answers = {0};
		binder.requestLocation((latitude, longitude) -> {
			answer[0] = latitude;
			answer[1] = longitude;
			answers[0]++;
		});
		// Idling runs any pending work, yet the count must still be 0 because no location has been
		// simulated yet.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, answers[0]);
		assertNotNull("in the foreground while locating", shadowOf(controller.get()).getLastForegroundNotification());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.5583);
		fix.setLongitude(126.7906);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
		// simulateLocation hands the location to the registered listeners, and idling lets the
		// service's listener and the client callback run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, answers[0]);
		assertEquals(37.5583, answer[0], 1e-9);
		assertEquals(126.7906, answer[1], 1e-9);
		assertTrue(shadowOf(controller.get()).isForegroundStopped());
		assertNull(shadowOf(controller.get()).getLastForegroundNotification());
		controller.destroy();
	}
}
