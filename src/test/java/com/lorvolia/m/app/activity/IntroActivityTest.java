/*
 * Drives IntroActivity under Robolectric and checks which screen it hands off to, or that it only
 * finishes, for each starting state: a bare launch, a region stored in Realm, airplane mode, a
 * closed app status, a blocked queue, a deep link from the attribution SDK and an empty set of UI
 * texts. Each test sets that state, launches the screen, then polls with runUntil, which lets the
 * screen's background work run on real threads while it advances the main looper so posted
 * callbacks get delivered. KotlinApi is started before every test, and the queue property is
 * cleared after it.
 */
package com.lorvolia.m.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.KotlinApi;
import com.igaworks.v2.core.AdBrixRm;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	@Before
	public void startServer() throws Exception {
		// Runs before every test, so a test that changes the app status does so after this start
		// and before its launch.
		KotlinApi.start();
	}

	@After
	public void clearSettings() {
		// Cleared after each test so that a queue state set by one test cannot reach a later
		// test's launch.
		System.clearProperty("netfunnel.state");
	}

	/**
	 * Polls at most 400 times; each round sleeps 30 ms of real time for worker threads, then
	 * advances the main looper by 200 ms, so a wait that never succeeds gives up after at least 12
	 * s without failing by itself. MainActivityTest reuses it.
	 */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	/**
	 * Built like a launcher tap, and setup() takes the screen through create, start and resume
	 * before any polling.
	 */
	private IntroActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
		return Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
	}

	/**
	 * Stops waiting once a started activity is queued or the screen is finishing;
	 * getNextStartedActivity then takes it off the queue, so the result is null when the screen
	 * only finished.
	 */
	private Intent waitForNextScreen(IntroActivity intro) throws InterruptedException {
		runUntil(() -> shadowOf(intro).peekNextStartedActivity() != null || intro.isFinishing());
		return shadowOf(intro).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheIntroThenTheRegionPicker() throws Exception {
		IntroActivity intro = launch();
		Intent next = waitForNextScreen(intro);
		assertNotNull(next);
		assertEquals(RegionActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void aStoredRegionGoesToTheMainScreenWithThePushExtras() throws Exception {
		// findFirst is used without a null check, so the default Realm must already hold a
		// UserInfo row when the test starts.
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
		// The assertions below show that the weblink extra reaches MainActivity as pushUrl, while
		// msgTag keeps its name.
		Intent launcher = new Intent(Intent.ACTION_MAIN).putExtra("weblink", "/app/mypage").putExtra("msgTag", "77")
				.setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
		Intent next = waitForNextScreen(intro);
		assertNotNull(next);
		assertEquals("com.lorvolia.m.app.activity.MainActivity", next.getComponent().getClassName());
		assertEquals("/app/mypage", next.getStringExtra("pushUrl"));
		assertEquals("77", next.getStringExtra("msgTag"));
	}

	@Test
	public void airplaneModeOpensTheAirplaneModeScreen() throws Exception {
		// Turned on before launch, so the screen sees airplane mode on its first check.
		Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		IntroActivity intro = launch();
		Intent next = waitForNextScreen(intro);
		assertNotNull(next);
		assertEquals(AirPlaneModeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aClosedAppStatusLeavesTheApp() throws Exception {
		// With status 7500 the screen must finish without starting anything, which the null next
		// activity below proves.
		KotlinApi.setAppStatus("7500");
		IntroActivity intro = launch();
		runUntil(intro::isFinishing);
		assertTrue(intro.isFinishing());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void aBlockedQueueShowsTheNetworkAlertThenLeaves() throws Exception {
		// The queue code reads this property; with "block" the screen shows the network alert and
		// starts no next screen.
		System.setProperty("netfunnel.state", "block");
		IntroActivity intro = launch();
		runUntil(() -> alertOf(intro) != null);
		AlertDialog alert = alertOf(intro);
		assertEquals(intro.getString(R.string.alert_network_err), shadowOf(alert).getMessage().toString());
		assertNull("the queue's block goes no further", shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void aDeepLinkWithoutAnAmpersandKeepsTheAddressAfterItsEqualsSign() throws Exception {
		launch();
		// as the attribution SDK hands a deep link to the listener the screen registers
		AdBrixRm.getDeeplinkListener().onReceiveDeeplink("lorvolia://open?url=/app/mypage");
		// No looper idling comes between the callback and this read, so the listener must have
		// stored "/app/mypage" before it returns.
		assertEquals("/app/mypage", Realm.getDefaultInstance().where(UserInfo.class).findFirst().getDeepUrl());
	}

	/**
	 * The newest alert showing over this very screen: a screen of an earlier test can still show
	 * one (its background work outlives the test).
	 */
	private static AlertDialog alertOf(IntroActivity intro) {
		// The search runs from the newest shown dialog back to the oldest, so the latest alert of
		// this screen wins.
		java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			android.app.Dialog d = shown.get(i);
			if (d instanceof AlertDialog && d.isShowing()
					&& ((android.content.ContextWrapper) d.getContext()).getBaseContext() == intro) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void theUiTextsComeFromResourceJsonWhenNoneAreStored() throws Exception {
		// Before launch the Data row exists but holds no contents list.
		Data before = Realm.getDefaultInstance().where(Data.class).findFirst();
		assertNull(before.getContentsArrayList());
		launch();
		Data data = Realm.getDefaultInstance().where(Data.class).findFirst();
		// Launch fills ten entries from the resource JSON; entry 6 carries the biometric login
		// label, and isManaged shows the list is stored in Realm rather than held as a detached
		// copy.
		assertEquals(10, data.getContentsArrayList().size());
		assertEquals("Log in with biometrics", data.getContentsArrayList().get(6).getResourceContents().getLabelBioAuth());
		assertTrue(data.getContentsArrayList().isManaged());
	}
}
