/*
 * Drives the splash screen against the ApiServer stub through AppFlow: the normal path to Home, a
 * forced update, a server error code, no network, and auto-login. setUp starts the stub server
 * before each test. Tests set up the stub's answers (setVersion, failNext) or the preferences
 * before the splash starts, because the splash reads them as it runs. Dialogs are found with
 * shownDialog, and each wait is a bounded AppFlow.runUntil.
 */
package com.lorvolia.m.app.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.testing.AppFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

/** Splash from the launcher: language packs, version check, device registration, auto-login, then Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

	private LorvoliaApplicaiton app;

	@Before
	public void setUp() {
		AppFlow.startServer();
		app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the latest dialog only while it is still showing, so a dismissed dialog counts as
	 * none; gives null when no dialog was ever created.
	 */
	private AlertDialog shownDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void splashStoresTheLanguagePacksAndOpensHome() {
		HomeActivity home = AppFlow.splashToHome();

		assertNotNull(home);
		// The stub's language list must end up as exactly two stored packs, and the localized
		// strings must be loaded before Home opens.
		assertEquals(2, LanguagePackManager.getInstance(app).getAvailableLanguages().size());
		assertFalse(app.getLangStrings().isEmpty());
		assertEquals("A", ApiServer.lastParams(ApiServer.DEVICE_REGISTER).get("platform"));
		assertFalse(ApiServer.lastParams(ApiServer.DEVICE_REGISTER).get("pushToken").isEmpty());
	}

	@Test
	public void aNewerMajorVersionForcesTheUpdateAndStays() {
		// The stub reports 9.0.0 with a store URL and message; the test expects the splash to
		// treat this as a forced update and show that message.
		ApiServer.setVersion("9.0.0", "https://store.example/app", "Please update");
		SplashActivity splash = AppFlow.splash();
		assertTrue(AppFlow.runUntil(() -> shownDialog() != null, 10000));
		assertTrue(shadowOf(shownDialog()).getMessage().toString().contains("Please update"));

		// A condition that is never true just lets three seconds of the flow run, so any delayed
		// move on to another screen would show up as a started activity.
		AppFlow.runUntil(() -> false, 3000);
		assertNull("no way past a forced update", shadowOf(splash).peekNextStartedActivity());

		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper drains any work the click posted before the started intent is
		// read; the store intent must carry the stub's URL, and the splash must then be finishing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://store.example/app", store.getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aServerErrorCodeShowsItsLocalizedDialog() {
		// failNext makes the next app-version call answer with error code 5; the dialog text must
		// equal the app's localized string under the key "5".
		ApiServer.failNext(ApiServer.APP_VERSION, 5);
		AppFlow.splash();
		assertTrue(AppFlow.runUntil(() -> shownDialog() != null, 10000));
		assertEquals(app.getLocalizedString("5"), shadowOf(shownDialog()).getMessage().toString());
	}

	@Test
	public void noNetworkTakesThe600Path() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the splash must show the no-network dialog, never request the
		// language list, and stay open.
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The person allows the call permission on the shown splash; the jobs start then.
		splash.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{0});
		// A grant result of 0 is PackageManager.PERMISSION_GRANTED.
		assertTrue(AppFlow.runUntil(() -> shownDialog() != null, 5000));
		assertEquals("No network connection, please check your settings.", shadowOf(shownDialog()).getMessage().toString());
		assertEquals(0, ApiServer.requestCount(ApiServer.LANGUAGE_LIST));
		// Another three seconds of running must not finish the splash.
		AppFlow.runUntil(() -> false, 3000);
		assertFalse(splash.isFinishing());
	}

	@Test
	public void autoLoginMapsTheDeviceAndStoresTheSession() {
		PreferenceManager prefs = PreferenceManager.getInstance(app);
		// An auto-save flag of "Y" plus a stored id and password send the splash down the
		// auto-login path through its hidden login web view.
		prefs.save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "Y");
		prefs.save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", "tester");
		prefs.save("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", "secret");
		SplashActivity splash = AppFlow.splash();
		WebView web = splash.findViewById(R.id.show_splash_login_webview);
		// A WebViewClient on that web view shows the login page was set up before the redirect is
		// fed to it.
		assertTrue("the hidden login page is used", AppFlow.runUntil(() -> shadowOf(web).getWebViewClient() != null, 10000));

		// The web login answers with the app-login redirect.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"https://m.airline.example/member/mobileAppLogin?id=tester&pw=secret&auto=Y&referer=");
		HomeActivity home = AppFlow.next(splash, HomeActivity.class, 10000);

		assertNotNull(home);
		// The session token must be non-empty, belong to tester on the stub server, be saved under
		// the session-token preference, and be the token sent with the profile request.
		assertFalse(app.getSessionToken().isEmpty());
		assertEquals("tester", ApiServer.sessionUser(app.getSessionToken()));
		assertEquals("tester", app.getUserId_2());
		assertEquals(app.getSessionToken(), prefs.read("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", ""));
		assertEquals(app.getSessionToken(), ApiServer.lastParams(ApiServer.PROFILE_DETAIL).get("token"));
	}
}
