/*
 * Runs HybridAirBeaconService end to end under Robolectric against a local BeaconServer. setUp
 * gives the server one service region and points the hybridairbeacon.server.url property at it. It
 * also grants the location and scan permissions, sets the last known GPS location and queues one
 * Bluetooth LE scan result. Tests bind through bind(), call setupScanners and poll with await,
 * because answers come from other threads and the main looper. found gathers every EventPoint the
 * callback gets, and named picks one out.
 */
package com.braletia.hybridairbeacon.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.braletia.hybridairbeacon.sdk.aidl.BeaconCallback;
import com.braletia.hybridairbeacon.sdk.aidl.HybridBinder;
import com.braletia.hybridairbeacon.sdk.ble.BleBeaconScanner;
import com.braletia.hybridairbeacon.sdk.listener.OnNetworkListener;
import com.braletia.hybridairbeacon.sdk.model.EventPoint;
import com.braletia.hybridairbeacon.sdk.network.NetworkManager;
import com.braletia.hybridairbeacon.sdk.wellenor.WelleNorWifiDataCollection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import beaconstub.BeaconServer;

/**
 * Bind the service, set up the scanners: the region request goes to the stand-in server, the
 * shipped databases are built, and a Bluetooth LE beacon and a geofence of the sample region are
 * reported to the client's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridAirBeaconServiceTest {

	private static final int SERVICE_NO = 1;
	private static final int REGION = 175112536; // grid cell of 37.55x, 126.81x
	private static final String UUID = "6A1D3F2E-8C4B-4E7A-9F10-2B3C4D5E6F70";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A copy-on-write list lets named iterate while the callback adds points, whichever thread
	 * delivers them.
	 */
	private final List<EventPoint> found = new CopyOnWriteArrayList<>();
	private BeaconServer server;
	private ServiceController<HybridAirBeaconService> controller;

	private final BeaconCallback callback = new BeaconCallback() {
		@Override
		public void onVirtualBeaconsFound(List<EventPoint> eventPoints) {
			if (eventPoints != null) found.addAll(eventPoints);
		}

		@Override
		public void onWifiError(int errorCode) {
		}
	};

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, and server.url() carries that port into the
		// property.
		server = BeaconServer.start(0);
		server.addServiceRegion(SERVICE_NO, REGION);
		System.setProperty("hybridairbeacon.server.url", server.url());

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(37.5560);
		here.setLongitude(126.8110);
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		// heard at -60 dBm: iBeacon UUID, major 100, minor 1 (bubble "sample-zone-a", rssi >= -80)
		byte[] frame = new byte[30];
		// i is the write position: the three loops write 9 header bytes, 16 UUID bytes and 5
		// trailing bytes. That makes 30, exactly the array's length.
		int i = 0;
		for (int b : new int[]{0x02, 0x01, 0x06, 0x1A, 0xFF, 0x4C, 0x00, 0x02, 0x15}) frame[i++] = (byte) b;
		String hex = UUID.replace("-", "");
		// Each pair of hex digits of the dash-free UUID becomes one byte, so its 32 digits fill 16
		// bytes in order.
		for (int k = 0; k < 16; k++) frame[i++] = (byte) Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
		for (int b : new int[]{0x00, 100, 0x00, 1, 0xC5}) frame[i++] = (byte) b;
		// The result is reported with -60 as its RSSI and timestamp 0. parseFromBytes turns the
		// frame into the ScanRecord the result carries.
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
				ScanRecord.parseFromBytes(frame), -60, 0L));
	}

	@After
	public void tearDown() {
		// controller stays null when a test never binds, as in the timeout test, so only a bound
		// service is destroyed.
		if (controller != null) controller.destroy();
		System.clearProperty("hybridairbeacon.server.url");
		server.stop();
	}

	private HybridBinder bind() {
		controller = Robolectric.buildService(HybridAirBeaconService.class).create();
		return (HybridBinder) controller.get().onBind(new Intent(app, HybridAirBeaconService.class));
	}

	private static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Waits at most 10000 ms. Each round idles the main looper so posted callbacks run, then
		// sleeps 20 ms so background threads can progress. Past the deadline the assert fails and
		// names what was awaited.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private EventPoint named(String name) {
		for (EventPoint point : found) {
			if (name.equals(point.name)) return point;
		}
		return null;
	}

	@Test
	public void aServerThatTakesTheRequestButNeverAnswersEndsInATimeout() throws Exception {
		// With backlog 1 on loopback, the system completes the connection, but nothing ever reads
		// or answers, so the request can only end by timing out.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			AtomicInteger result = new AtomicInteger(-1);
			new NetworkManager(app).download("http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/",
					new OnNetworkListener() {
						@Override
						public void onSuccess(NetworkManager manager, JSONObject response) {
							result.set(0);
						}

						@Override
						public void onError(int resultCode, String errorMessage) {
							result.set(resultCode);
						}
					}, NetworkManager.METHOD_GET);
			// result stays -1 until a listener method runs. The loop allows 20000 ms, and onError
			// must report 1 for the timeout.
			long end = System.currentTimeMillis() + 20000;
			while (result.get() < 0 && System.currentTimeMillis() < end) Thread.sleep(50);
			assertEquals("the listener hears a timeout", 1, result.get());
		}
	}

	@Test
	public void setupScannersAsksTheServerAndReportsBeaconsOfTheRegion() throws Exception {
		bind().setupScanners(callback);

		await("the Bluetooth LE hit", () -> named("sample-zone-a") != null);
		EventPoint ble = named("sample-zone-a");
		assertEquals(UUID, ble.uuid);
		assertEquals(100, ble.major);
		assertEquals(1, ble.minor);

		await("the geofence entry", () -> named("sample-area-1") != null);
		assertEquals(11, named("sample-area-1").zoneId);
		assertEquals(REGION, named("sample-area-1").locationId);

		// The first request the server logged is the region request. Its form fields must carry
		// the service number, a region list containing REGION, and the app id.
		Map<String, String> request = server.requests().get(0);
		assertEquals(String.valueOf(SERVICE_NO), request.get("serviceNo"));
		assertTrue(request.get("regionList"), request.get("regionList").contains(String.valueOf(REGION)));
		assertEquals(app.getPackageName(), request.get("CSIL_app_id"));
		// getDatabasePath of any name gives the databases directory, where a file named
		// BeaconListDatabase plus the region number must now exist.
		assertTrue(new File(app.getDatabasePath("x").getParentFile(), "BeaconListDatabase" + REGION).isFile());
		assertTrue(BleBeaconScanner.getInstance(app).isRunning());
	}

	@Test
	public void inTheDeactivationWindowTheScannersStop() throws Exception {
		HybridBinder binder = bind();
		binder.setupScanners(callback);
		await("the Bluetooth LE scan", () -> BleBeaconScanner.getInstance(app).isRunning());

		// A window from 0 to 2359 covers every time of day. The second setupScanners, which asks
		// the server again, therefore falls inside it whenever the test runs.
		server.setSetting(SERVICE_NO, "sdkDeactivationStartTime", 0);
		server.setSetting(SERVICE_NO, "sdkDeactivationEndTime", 2359);
		binder.setupScanners(callback);

		await("the scanners to stop", () -> !BleBeaconScanner.getInstance(app).isRunning());
		assertEquals(2, server.requests().size());
		assertFalse(WelleNorWifiDataCollection.getInstance(controller.get()).isServiceRunning());
	}
}
