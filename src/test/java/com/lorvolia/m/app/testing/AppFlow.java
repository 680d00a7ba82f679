package com.lorvolia.m.app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Runs the app as the start command does: what earlier tests left in the process cleared, the API
 * stand-in server with its seed data, the host's clock, the main looper together with the job threads, and the activities the app starts.
 */
public final class AppFlow {

	private AppFlow() {
	}

	/** The stand-in server with fresh seed data, and the host's clock (Robolectric starts near 1970). */
	public static void startServer() {
		try {
			AppState.endProcess();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		ApiServer.start();
		ApiServer.reset();
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	/** Lets the main looper run in 100 ms steps, with real time for the job threads, until done holds (at most maxMs). */
	public static boolean runUntil(BooleanSupplier done, long maxMs) {
		for (long t = 0; t < maxMs; t += 100) {
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return done.getAsBoolean();
	}

	/** Waits for the app to start an activity of this class and brings it up from the started intent. */
	public static <T extends Activity> T next(Activity from, Class<T> cls, long maxMs) {
		Intent[] started = new Intent[1];
		runUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, maxMs);
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), started[0]);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		return bringUp(Robolectric.buildActivity(cls, started[0]));
	}

	/**
	 * Opens Splash from the launcher with CALL_PHONE allowed and follows it to Home. The app starts
	 * anew: the activities brought up here before end first.
	 */
	public static SplashActivity splash() {
		endActivities();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		return bringUp(Robolectric.buildActivity(SplashActivity.class, launcher));
	}

	private static final List<ActivityController<?>> BROUGHT_UP = new ArrayList<ActivityController<?>>();

	private static <T extends Activity> T bringUp(ActivityController<T> controller) {
		BROUGHT_UP.add(controller);
		return controller.setup().get();
	}

	/**
	 * Pauses, stops and destroys the activities brought up here, newest first, so that they and
	 * their fragments hear no events of the next test (the event buses are process-wide).
	 */
	public static void endActivities() {
		for (int i = BROUGHT_UP.size() - 1; i >= 0; i--) {
			try {
				BROUGHT_UP.get(i).pause().stop().destroy();
			} catch (RuntimeException alreadyGone) {
				// finished by the app, or left from an earlier test's environment
			}
		}
		BROUGHT_UP.clear();
	}

	public static HomeActivity splashToHome() {
		return next(splash(), HomeActivity.class, 20000);
	}

	/**
	 * Splash with auto-login of a user of the stand-in server: the saved login, then the web
	 * login's app-login redirect, as in SplashFlowTest; on to Home with the session.
	 */
	public static HomeActivity splashToHomeAs(String loginId) {
		PreferenceManager prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
		prefs.save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "Y");
		prefs.save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", loginId);
		prefs.save("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", "secret");
		SplashActivity splash = splash();
		WebView web = splash.findViewById(R.id.show_splash_login_webview);
		assertTrue("the hidden login page is used", runUntil(() -> shadowOf(web).getWebViewClient() != null, 20000));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"https://m.airline.example/member/mobileAppLogin?id=" + loginId + "&pw=secret&auto=Y&referer=");
		return next(splash, HomeActivity.class, 20000);
	}

}
