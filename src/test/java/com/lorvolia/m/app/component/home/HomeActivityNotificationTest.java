package com.lorvolia.m.app.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.notification.NotificationPayload;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apistub.ApiServer;

/**
 * Home opened from a push tap (Splash hands the payload on): a Cast payload opens that cast's
 * detail, which asks the API stand-in server for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityNotificationTest {

	/** Store's seed: osaka_kid's night view of Dotonbori (two comments). */
	private static final int CAST_ID = 25;

	private ActivityController<HomeActivity> homeController;

	@Before
	public void setUp() throws Exception {
		AppFlow.startServer();
		// Splash has run: a language pack is applied (Home goes back to Splash otherwise).
		AppState.afterSplash("{}", null);
		// The detail screen starts the Facebook SDK (sharing), which needs the app id the share
		// work puts in the manifest; until then the test gives it.
		FacebookSdk.setApplicationId("0");
	}

	@After
	public void tearDown() throws Exception {
		if (homeController != null) {
			homeController.pause().stop().destroy();
		}
		AppState.endProcess();
	}

	@Test
	public void castPayloadOpensCastDetailAndLoadsIt() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
				.putExtra(NotificationPayload.INTENT_EXTRA, "{\"id\":\"" + CAST_ID + "\",\"component\":\"Cast\"}");
		homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		HomeActivity home = homeController.get();
		shadowOf(Looper.getMainLooper()).idle();

		Fragment top = home.getSupportFragmentManager().findFragmentByTag(CastDetailsFragment.TAG);
		assertTrue("the cast detail is open", top instanceof CastDetailsFragment && top.isAdded());
		assertNull("the feed is not opened instead",
				home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG));
		CastDetailsFragment detail = (CastDetailsFragment) top;
		assertEquals(CAST_ID, detail.getMTopic().getId());

		// The server's detail of that cast reaches the screen.
		String message = ApiServer.cast(CAST_ID).message;
		assertTrue(AppFlow.runUntil(() -> message.equals(detail.getMTopic().getMessage()), 10000));
		assertEquals(String.valueOf(CAST_ID), ApiServer.lastParams(ApiServer.CAST_DETAIL).get("id"));
		assertEquals(ApiServer.comments(CAST_ID).size(), detail.getMTopic().getCommentCount());
	}
}
