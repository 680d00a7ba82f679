/*
 * Checks, under Robolectric, which service the manifest's receiver starts for each broadcast. Boot
 * completion starts HybridAirBeaconService, ServiceManager's restart action for 2 starts
 * GPSTrackingService, and an unrelated action starts nothing.
 */
package com.braletia.hybridairbeacon.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.braletia.hybridairbeacon.sdk.ServiceManager;
import com.braletia.hybridairbeacon.sdk.service.GPSTrackingService;
import com.braletia.hybridairbeacon.sdk.service.HybridAirBeaconService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's receiver hears boot and the restart actions and starts the services again.
 */
@RunWith(RobolectricTestRunner.class)
public class RestartServiceReceiverTest {

	@Test
	public void bootAndRestartActionsStartTheServices() {
		Application app = RuntimeEnvironment.getApplication();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so idling it runs the receiver before the
		// started-service queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(HybridAirBeaconService.class.getName(), started.getComponent().getClassName());

		// The action string comes from ServiceManager. setPackage makes the broadcast explicit to
		// this app.
		app.sendBroadcast(new Intent(ServiceManager.getInstance(app).getRestartAction(2)).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GPSTrackingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		app.sendBroadcast(new Intent("some.other.ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
