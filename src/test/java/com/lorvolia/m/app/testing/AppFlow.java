package com.lorvolia.m.app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	/** Opens Splash from the launcher with CALL_PHONE allowed and follows it to Home. */
	public static SplashActivity splash() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	public static HomeActivity splashToHome() {
		return next(splash(), HomeActivity.class, 20000);
	}

}
