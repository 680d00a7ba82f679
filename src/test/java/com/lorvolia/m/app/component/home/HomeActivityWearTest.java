package com.lorvolia.m.app.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.lorvolia.m.app.PresetActivity;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.model.Preset;
import com.lorvolia.m.app.parser.JSONParser;
import com.lorvolia.m.app.response.WearCastListResponse;
import com.lorvolia.m.app.service.TwayWatchService;
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.LocalApiServer;
import com.lorvolia.m.app.testing.WatchLink;
import com.lorvolia.m.app.wearwatch.DownloadService;
import com.lorvolia.m.app.wearwatch.WearMobileService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The watch bridge: a watch request arrives at WearMobileService (as Play services delivers it),
 * Home's MessageReceiver has WearHelper start DownloadService, DownloadService calls the API
 * server, and Home sends the reply back over the Wearable Data Layer, where the watch side
 * (TwayWatchService, PresetActivity) takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityWearTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private LocalApiServer server;
	private ActivityController<HomeActivity> homeController;
	private HomeActivity home;
	/** Home's Data Layer connection (the phone node). */
	private final WatchLink.Client phone = new WatchLink.Client();

	@Before
	public void setUp() throws Exception {
		AppState.afterSplash("{\"boarding\":\"Boarding now\"}", "session-1");
		// The feed and detail screens start the Facebook SDK (sharing), which needs the app id the
		// share work puts in the manifest; until then the test gives it.
		FacebookSdk.setApplicationId("0");
		server = LocalApiServer.start();
		homeController = Robolectric.buildActivity(HomeActivity.class).setup();
		home = homeController.get();
		home.googleClient = phone;
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(app).getNextStartedService() != null) {
			// nothing of the watch has been asked for yet
		}
	}

	@After
	public void tearDown() throws Exception {
		homeController.pause().stop().destroy();
		server.close();
		AppState.endProcess();
	}

	@Test
	public void castListRequestFromTheWatchIsAnsweredWithTheServersCasts() throws Exception {
		server.answer("/api/cast/list", r -> "{\"resultCode\":200,\"pageNum\":1,\"items\":[{\"id\":5,"
				+ "\"message\":\"Cherry blossoms at Gimpo\",\"creator\":{\"nickname\":\"pilot\"},"
				+ "\"updatedDate\":\"Apr 02, 2024 09:00:00 AM\"}]}");

		// The watch asks for the home list.
		PutDataMapRequest ask = PutDataMapRequest.create("/wearable_data");
		ask.getDataMap().putString("type", "1");
		ask.getDataMap().putString("nodeid", "watch-1");
		ask.getDataMap().putString("message", "home");
		int feedRequests = server.requests("/api/cast/list").size(); // Home's own feed
		fromWatch(ask.asPutDataRequest());

		runDownloadService("1");
		List<LocalApiServer.Request> lists = server.requests("/api/cast/list");
		assertEquals(feedRequests + 1, lists.size());
		LocalApiServer.Request request = lists.get(feedRequests);
		assertEquals("1", request.fields.get("id"));
		assertEquals("1", request.fields.get("pageNum"));
		assertEquals("en", request.fields.get("langCd"));
		assertEquals("session-1", request.fields.get("token"));
		assertFalse(request.fields.get("toDate").isEmpty());

		// Home sends the server's list to the watch at /home.
		shadowOf(Looper.getMainLooper()).idle();
		PutDataRequest reply = phone.awaitPut("/home");
		WearCastListResponse list = JSONParser.parse(WatchLink.dataMap(reply).getString("response"),
				WearCastListResponse.class);
		assertTrue(list.isOK());
		assertEquals("Cherry blossoms at Gimpo", list.getItems().get(0).getMessage());
		assertEquals("pilot", list.getItems().get(0).getCreator().getNickname());

		// On the watch, TwayWatchService passes it on to the watch's screens.
		final List<Bundle> onWatch = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onWatch.add(intent.getBundleExtra("datamap"));
			}
		}, new IntentFilter(Intent.ACTION_SEND));
		Robolectric.buildService(TwayWatchService.class).create().get().onDataChanged(WatchLink.changed(reply));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WatchLink.dataMap(reply).getString("response"), onWatch.get(onWatch.size() - 1).getString("response"));
	}

	@Test
	public void presetChosenOnTheWatchIsAddedAsCommentOnTheServer() throws Exception {
		server.answer("/api/cast/preset/list", r -> "{\"resultCode\":200,\"messageUser\":[{\"id\":\"p7\","
				+ "\"message\":\"On my way!\"}]}");
		server.answer("/api/cast/comment/add", r -> "{\"resultCode\":200}");

		// The watch's preset screen for cast 42 asks the phone for the presets.
		PresetActivity preset = Robolectric.buildActivity(PresetActivity.class,
				new Intent(app, PresetActivity.class).putExtra("id", "42")).setup().get();
		WatchLink.Client watch = new WatchLink.Client();
		Field apiClient = PresetActivity.class.getDeclaredField("apiClient");
		apiClient.setAccessible(true);
		apiClient.set(preset, watch);
		Method sendPresetRequest = PresetActivity.class.getDeclaredMethod("sendPresetRequest");
		sendPresetRequest.setAccessible(true);
		sendPresetRequest.invoke(preset);

		fromWatch(watch.awaitPut("/wearable_data"));
		runDownloadService("3");
		shadowOf(Looper.getMainLooper()).idle();

		// The phone's reply lists the language pack's presets, then the user's own.
		preset.onDataChangedListener.onDataChanged(WatchLink.changed(phone.awaitPut("/preset")));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = preset.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Boarding now", ((Preset) list.getAdapter().getItem(0)).getMessage());
		assertEquals("On my way!", ((Preset) list.getAdapter().getItem(1)).getMessage());

		// Choosing one sends it to the phone as a comment on cast 42.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		PutDataRequest choice = watch.awaitPut("/wearable_data");
		DataMap asked = WatchLink.dataMap(choice);
		assertEquals("3", asked.getString("type"));
		assertEquals("On my way!", asked.getString("presetmessage"));
		assertEquals("42", asked.getString("id"));

		fromWatch(choice);
		runDownloadService("4");
		LocalApiServer.Request added = server.requests("/api/cast/comment/add").get(0);
		assertEquals("42", added.fields.get("id"));
		assertEquals("On my way!", added.fields.get("message"));
		assertEquals("session-1", added.fields.get("token"));

		// The server's answer goes back to the watch, which confirms and closes the screen.
		shadowOf(Looper.getMainLooper()).idle();
		PutDataRequest done = phone.awaitPut("/preset");
		assertEquals("addcomment", WatchLink.dataMap(done).getString("job"));
		preset.onDataChangedListener.onDataChanged(WatchLink.changed(done));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("댓글이 추가 되었습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(preset.isFinishing());
	}

	/** Play services hands a watch's data item to the phone's WearMobileService. */
	private void fromWatch(PutDataRequest item) {
		Robolectric.buildService(WearMobileService.class).create().get().onDataChanged(WatchLink.changed(item));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the DownloadService request WearHelper started, as the system would. */
	private void runDownloadService(String type) {
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull("a DownloadService request is started", started);
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		assertEquals(type, started.getStringExtra("type"));
		Robolectric.buildIntentService(DownloadService.class, started).create().handleIntent();
	}
}
