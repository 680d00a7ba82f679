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
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Home opened from a push tap (Splash hands the payload on): a Cast payload opens that cast's
 * detail, which asks the server for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityNotificationTest {

	private LocalApiServer server;
	private ActivityController<HomeActivity> homeController;

	@Before
	public void setUp() throws Exception {
		// Splash has run: a language pack is applied (Home goes back to Splash otherwise).
		AppState.afterSplash("{}", null);
		// The detail screen starts the Facebook SDK (sharing), which needs the app id the share
		// work puts in the manifest; until then the test gives it.
		FacebookSdk.setApplicationId("0");
		server = LocalApiServer.start()
				.answer("/api/cast/detail", r -> "{\"resultCode\":200,\"item\":{\"id\":" + r.fields.get("id")
						+ ",\"message\":\"Sunset over the runway\",\"creator\":{\"nickname\":\"pilot\"},"
						+ "\"createdDate\":\"Jan 05, 2024 10:20:30 AM\",\"updatedDate\":\"Jan 05, 2024 10:20:30 AM\",\"comments\":[]}}")
				.answer("/api/cast/comment/list", r -> "{\"resultCode\":200,\"commentList\":[]}");
	}

	@After
	public void tearDown() throws Exception {
		if (homeController != null) {
			homeController.pause().stop().destroy();
		}
		server.close();
		AppState.endProcess();
	}

	@Test
	public void castPayloadOpensCastDetailAndLoadsIt() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
				.putExtra(NotificationPayload.INTENT_EXTRA, "{\"id\":\"42\",\"component\":\"Cast\"}");
		homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		HomeActivity home = homeController.get();
		shadowOf(Looper.getMainLooper()).idle();

		Fragment top = home.getSupportFragmentManager().findFragmentByTag(CastDetailsFragment.TAG);
		assertTrue("the cast detail is open", top instanceof CastDetailsFragment && top.isAdded());
		assertNull("the feed is not opened instead",
				home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG));
		assertEquals(42, ((CastDetailsFragment) top).getMTopic().getId());

		List<LocalApiServer.Request> asked = awaitRequests("/api/cast/detail");
		assertEquals("42", asked.get(0).fields.get("id"));

		// The detail reply reaches the screen.
		awaitRequests("/api/cast/comment/list");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sunset over the runway", ((CastDetailsFragment) top).getMTopic().getMessage());
	}

	private List<LocalApiServer.Request> awaitRequests(String path) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<LocalApiServer.Request> found = server.requests(path);
			if (!found.isEmpty()) {
				return found;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no request to " + path);
	}
}
