/*
 * Checks that a push toggle is written to the local UserPreference and sent through
 * SettingRepository after KotlinApi.start(). MenuApi.deviceSetting then returns what was received,
 * keyed by device id. togglePush saves the flag in a Realm transaction and sends the three Y/N
 * flags; stored polls until the received pushYn matches. Two more tests sign a user in by editing
 * the stored UserInfo. One checks which id is sent with the setting, the other which push identity
 * the preference reports.
 */
package com.lorvolia.m.app.views.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.data.service.ApiService;
import com.lorvolia.m.app.data.setting.PushSettingRequest;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.network.UrlBuilder;
import com.lorvolia.m.app.network.repository.SettingRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apistub.KotlinApi;
import apistub.MenuApi;
import io.realm.Realm;

/** A settings toggle is stored on the device and sent to the server, which keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest {

	/**
	 * These fields are built once per test instance, and JUnit 4 makes a new instance for every
	 * test.
	 */
	private final RealmManager realmManager = new RealmManager();
	private final SettingRepository repository = new SettingRepository(new ApiService(), new UrlBuilder());
	private UserPreference preference;

	@Before
	public void setUp() {
		KotlinApi.start();
		preference = realmManager.findFirst(UserPreference.class);
	}

	/** What SettingMenu sends for the app-push row: push as toggled, the other two as stored. */
	private void togglePush(boolean on) {
		realmManager.executeTransaction(realm -> {
			// Setters on a managed Realm object must run inside a write transaction.
			preference.setPushAgreed(on);
			realm.copyToRealmOrUpdate(preference);
		});
		PushSettingRequest request = new PushSettingRequest();
		request.setPushYn(on ? "Y" : "N");
		// Marketing and location are sent as stored. With the fresh user the first test expects
		// both to be "N".
		request.setMarketingPushYn(preference.isMarketingPushAgreed() ? "Y" : "N");
		request.setLocationYn(preference.isLocationAgreed() ? "Y" : "N");
		repository.requestSetDeviceSetting(preference.getDeviceId(), preference.getUserId(), request.toParams());
	}

	private Map<String, String> stored(String pushYn) throws InterruptedException {
		String deviceId = preference.getDeviceId();
		// The request is answered asynchronously. The wait also requires the expected pushYn, so
		// the second toggle does not return the map still holding the first toggle's "Y".
		runUntil(() -> MenuApi.deviceSetting(deviceId) != null && pushYn.equals(MenuApi.deviceSetting(deviceId).get("pushYn")));
		return MenuApi.deviceSetting(deviceId);
	}

	@Test
	public void thePushToggleRoundTripsThroughTheServer() throws Exception {
		assertFalse(preference.getDeviceId().isEmpty());

		togglePush(true);
		Map<String, String> on = stored("Y");
		assertEquals("Y", on.get("pushYn"));
		assertEquals("N", on.get("marketingPushYn"));
		assertEquals("N", on.get("locationYn"));
		assertEquals("AOS", on.get("osType"));
		// The asserts expect the preference's push flag to be the one UserInfo reports after the
		// toggle.
		assertTrue(Realm.getDefaultInstance().where(UserInfo.class).findFirst().isAgreePush());

		togglePush(false);
		assertEquals("N", stored("N").get("pushYn"));
		assertFalse(Realm.getDefaultInstance().where(UserInfo.class).findFirst().isAgreePush());
	}

	@Test
	public void theLoggedInUsersIdGoesWithTheSetting() throws Exception {
		realmManager.executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setUserToken("token-1");
			user.setUserType(UserInfo.USERTYPE_CUSTOMER);
			user.setUsername("Kim");
			user.setSaveUserID("kim01");
		});
		// Setting a token and the customer type is enough for isLoggedIn, and getUserType is
		// expected to read "customer".
		assertTrue(preference.isLoggedIn());
		assertEquals("customer", preference.getUserType());
		togglePush(true);
		// The saved login id "kim01" is expected as userId in what was received.
		assertEquals("kim01", stored("Y").get("userId"));
	}

	@Test
	public void aUserWhoKeepsNoLoginIdIsStillTheDevicesPushIdentity() {
		realmManager.executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setUserToken("token-2");
			user.setUserType(UserInfo.USERTYPE_CUSTOMER);
		});
		assertTrue(preference.isLoggedIn());
		// With no saved login id, getLoginId is an empty string rather than null.
		assertEquals("", preference.getLoginId());
		// the identity the push registration gives a signed-in user
		assertEquals("token-2", preference.getPushIdentity());
	}

	/**
	 * Runs up to 100 rounds, each sleeping 30 ms of real time for the background answer and then
	 * advancing the main looper by 200 ms. That is at most about 3 s of real waiting. On timeout
	 * it returns without failing, and the caller's asserts then report the problem.
	 */
	private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(30);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		}
	}
}
