package com.lorvolia.m.app.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.PresetActivity;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.model.Preset;
import com.lorvolia.m.app.parser.JSONParser;
import com.lorvolia.m.app.response.WearCastListResponse;
import com.lorvolia.m.app.service.TwayWatchService;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;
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
import java.util.Map;

import apistub.ApiServer;
import apistub.Store;

/**
 * The watch bridge: a watch request arrives at WearMobileService (as Play services delivers it),
 * Home's MessageReceiver has WearHelper start DownloadService, DownloadService calls the API
 * stand-in server (seed data, user "tester" logged in), and Home sends the reply back over the
 * Wearable Data Layer, where the watch side (TwayWatchService, PresetActivity) takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityWearTest {

	private final LorvoliaApplicaiton app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
	/** Store's seed: skyhopper's window-seat sunrise (skyhopper has a profile picture). */
	private static final int WINDOW_SEAT = 22;
	/** Store's seed: osaka_kid's night view of Dotonbori. */
	private static final int DOTONBORI = 25;
	private ActivityController<HomeActivity> homeController;
	private HomeActivity home;
	/** Home's Data Layer connection (the phone node). */
	private final WatchLink.Client phone = new WatchLink.Client();

	@Before
	public void setUp() throws Exception {
		AppFlow.startServer();
		AppState.afterSplash("{\"boarding\":\"Boarding now\"}", "tester");
		// The feed and detail screens start the Facebook SDK (sharing), which needs the app id the
		// share work puts in the manifest; until then the test gives it.
		FacebookSdk.setApplicationId("0");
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
		AppState.endProcess();
	}

	@Test
	public void castListRequestFromTheWatchIsAnsweredWithTheServersCasts() throws Exception {
		// The watch asks for the home list.
		PutDataMapRequest ask = PutDataMapRequest.create("/wearable_data");
		ask.getDataMap().putString("type", "1");
		ask.getDataMap().putString("nodeid", "watch-1");
		ask.getDataMap().putString("message", "home");
		// Home's own feed asks first.
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.CAST_LIST) > 0, 10000));
		int feedRequests = ApiServer.requestCount(ApiServer.CAST_LIST);
		fromWatch(ask.asPutDataRequest());

		runDownloadService("1");
		assertEquals(feedRequests + 1, ApiServer.requestCount(ApiServer.CAST_LIST));
		Map<String, String> request = ApiServer.lastParams(ApiServer.CAST_LIST);
		assertEquals("1", request.get("id"));
		assertEquals("1", request.get("pageNum"));
		assertEquals("en", request.get("langCd"));
		assertEquals(app.getSessionToken(), request.get("token"));
		assertFalse(request.get("toDate").isEmpty());

		// Home sends the server's list to the watch at /home.
		shadowOf(Looper.getMainLooper()).idle();
		PutDataRequest reply = phone.awaitPut("/home");
		WearCastListResponse list = JSONParser.parse(WatchLink.dataMap(reply).getString("response"),
				WearCastListResponse.class);
		assertTrue(list.isOK());
		Store.Cast newest = ApiServer.casts().get(0);
		assertEquals(10, list.getItems().size());
		assertEquals(newest.message, list.getItems().get(0).getMessage());
		assertEquals(ApiServer.user(newest.loginId).nickname, list.getItems().get(0).getCreator().getNickname());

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
	public void castDetailRequestFromTheWatchIsAnsweredWithThatCast() throws Exception {
		// The watch asks for one cast.
		PutDataMapRequest ask = PutDataMapRequest.create("/wearable_data");
		ask.getDataMap().putString("type", "2");
		ask.getDataMap().putString("nodeid", "watch-1");
		ask.getDataMap().putString("message", "detail");
		ask.getDataMap().putString("id", String.valueOf(WINDOW_SEAT));
		fromWatch(ask.asPutDataRequest());

		runDownloadService("2");
		Map<String, String> request = ApiServer.lastParams(ApiServer.CAST_DETAIL);
		assertEquals(String.valueOf(WINDOW_SEAT), request.get("id"));
		assertEquals(app.getSessionToken(), request.get("token"));

		// Home sends that cast to the watch at /image: writer, text and the writer's picture.
		shadowOf(Looper.getMainLooper()).idle();
		PutDataRequest reply = phone.awaitPut("/image");
		Store.Cast cast = ApiServer.cast(WINDOW_SEAT);
		DataMap shown = WatchLink.dataMap(reply);
		assertEquals(ApiServer.user(cast.loginId).nickname, shown.getString("nickname"));
		assertEquals(cast.message, shown.getString("desc"));
		assertNotNull("the writer's picture goes along", shown.getAsset("profileImage"));
	}

	@Test
	public void presetChosenOnTheWatchIsAddedAsCommentOnTheServer() throws Exception {
		// The watch's preset screen for a cast asks the phone for the presets.
		PresetActivity preset = Robolectric.buildActivity(PresetActivity.class,
				new Intent(app, PresetActivity.class).putExtra("id", String.valueOf(DOTONBORI))).setup().get();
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

		// The phone's reply lists the language pack's presets, then the user's own from the server.
		preset.onDataChangedListener.onDataChanged(WatchLink.changed(phone.awaitPut("/preset")));
		shadowOf(Looper.getMainLooper()).idle();
		List<Store.Preset> own = ApiServer.presets("tester");
		ListView list = preset.findViewById(R.id.listView1);
		assertEquals(1 + own.size(), list.getAdapter().getCount());
		assertEquals("Boarding now", ((Preset) list.getAdapter().getItem(0)).getMessage());
		assertEquals(own.get(0).message, ((Preset) list.getAdapter().getItem(1)).getMessage());

		// Choosing one sends it to the phone as a comment on the cast. (The preset request that
		// onCreate started on its own thread may also have reached the stand-in client: drop it.)
		Thread.sleep(200);
		watch.drain();
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		PutDataRequest choice = watch.awaitPut("/wearable_data");
		DataMap asked = WatchLink.dataMap(choice);
		assertEquals("3", asked.getString("type"));
		assertEquals(own.get(0).message, asked.getString("presetmessage"));
		assertEquals(String.valueOf(DOTONBORI), asked.getString("id"));

		int comments = ApiServer.comments(DOTONBORI).size();
		fromWatch(choice);
		runDownloadService("4");
		List<Store.Comment> onServer = ApiServer.comments(DOTONBORI);
		assertEquals(comments + 1, onServer.size());
		Store.Comment added = onServer.get(onServer.size() - 1);
		assertEquals(own.get(0).message, added.message);
		assertEquals("tester", added.loginId);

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
