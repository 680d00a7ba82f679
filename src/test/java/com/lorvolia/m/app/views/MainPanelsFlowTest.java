/*
 * Before each test, the user in Realm is set to KR/ko-KR. Some tests also seed notifications
 * before open() builds MainActivity and waits for its tab fragment. Taps are followed by runs of
 * the main looper, because work the screen posts does not run until runUntil, settle or tap
 * advances it. Assertions read the stub's recorded menu requests and device settings, the
 * PostingWebView shadow's last load, the next started activity and Realm.
 */
package com.lorvolia.m.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.activity.RegionActivity;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.model.notification.Notification;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.testing.PostingWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.KotlinApi;
import butterknife.internal.DebouncingOnClickListener;
import apistub.MenuApi;
import io.realm.Realm;

/**
 * The main screen's panels reached as the user reaches them in MainActivity: the header's menu
 * button and the slide menu's search, the settings row and its toggles and region row, the
 * header's bell and the inbox, and back at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class MainPanelsFlowTest {

	/**
	 * Set only by open(), so a test can seed Realm first and the screen reads that data on
	 * creation.
	 */
	private MainActivity main;

	@Before
	public void openTheMainScreen() throws Exception {
		// a tap of an earlier test whose re-enabling never ran must not swallow this test's taps
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		// enabled is static, so setBoolean takes null as its instance.
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		KotlinApi.start();
		BookingScreen.host();
		// findFirst must find a UserInfo row already in the default Realm, or user is null here.
		// The menu request path KR/ko-KR asserted in the first test follows from these codes.
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
	}

	private void open() throws Exception {
		// setup() drives the activity through create, start and resume. The tab fragment shows
		// only after posted work runs, hence the wait.
		main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		runUntil(() -> tab() != null);
	}

	private static void runUntil(BooleanSupplier done) throws InterruptedException {
		// At most 150 rounds, each sleeping 20 ms of real time and advancing the looper 100 ms:
		// about 3 s real and 15 s looper time. On timeout it returns quietly, so callers assert
		// afterwards.
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void settle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * A tap, then the screen's queue run: ButterKnife's click listeners take no second tap until
	 * the main looper has run the one they post.
	 */
	private static void tap(View view) {
		view.performClick();
		settle(300);
	}

	private Fragment tab() {
		return main.getSupportFragmentManager().findFragmentById(R.id.layoutNavigationViewPagerContainer);
	}

	private String lastLoad() {
		WebView web = main.getCustomWebView().getWebView();
		List<String> loads = PostingWebView.of(web).loads();
		// Entries take the form "GET <url>". With no load the result is an empty string, so the
		// equality checks fail with a message rather than an index error.
		return loads.isEmpty() ? "" : loads.get(loads.size() - 1);
	}

	private String base() {
		return main.getString(R.string.kotlin_base_url);
	}

	/** The rows a recycler shows, laid out in a window of the screen's size. */
	private static RecyclerView laidOut(RecyclerView list) {
		// An exact 1080 by 4000 layout gives the recycler real bounds. Without it getChildAt would
		// see no rows; with it, the rows that fit in that height are bound.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		return list;
	}

	private static List<String> titles(RecyclerView list, int textId) {
		List<String> titles = new ArrayList<>();
		// Children without a textId view are skipped, so headers or other row kinds do not add
		// blank titles.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(textId);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	private View slideMenuView() {
		return main.getSlideMenu().getView();
	}

	private RecyclerView menuRows() {
		// Measures and lays out again on every call, so the children reflect the adapter's current
		// data.
		return laidOut(slideMenuView().findViewById(R.id.recyclerView));
	}

	private boolean slideMenuOpen() {
		// The menu counts as open when its slidingLayer is VISIBLE.
		return slideMenuView().findViewById(R.id.slidingLayer).getVisibility() == View.VISIBLE;
	}

	@Test
	public void theMenuButtonOpensTheServersMenuTreeAndASearchOpensTheSearchPage() throws Exception {
		open();
		// Waits for both the menu request and the rows it fills, since the button is tapped only
		// after both.
		runUntil(() -> !MenuApi.menuRequests().isEmpty() && menuRows().getChildCount() > 0);
		// The first menu request is recorded as country/language, built from the user set up
		// above.
		assertEquals("KR/ko-KR", MenuApi.menuRequests().get(0));

		tap(main.findViewById(R.id.imgMenu));
		assertTrue(slideMenuOpen());
		List<String> rows = titles(menuRows(), R.id.title);
		assertEquals("예약", rows.get(0));

		EditText search = slideMenuView().findViewById(R.id.editSearchContent);
		search.setText("jeju");
		tap(slideMenuView().findViewById(R.id.imgSearchContent));
		// The keyword is appended as a query to the totalSearch page on the kotlin base URL.
		assertEquals("GET " + base() + "/app/totalSearch/main?keyword=jeju", lastLoad());
	}

	@Test
	public void theSettingsRowOpensThePanelWhoseToggleReachesTheServerAndWhoseRegionRowOpensRegion() throws Exception {
		open();
		runUntil(() -> menuRows().getChildCount() > 0);
		main.openSlideMenu();
		RecyclerView rows = menuRows();
		// The settings row is the last row of the menu.
		View settingsRow = rows.getChildAt(rows.getChildCount() - 1);
		tap(settingsRow.findViewById(R.id.text_box));
		assertTrue(main.getSettingView().isSlidingOpen());
		// Opening the settings panel also closes the slide menu.
		assertFalse(slideMenuOpen());

		RecyclerView settings = laidOut(main.getSettingView().getRootView().findViewById(R.id.recyclerViewSetting));
		// The stub stores device settings by this Realm device id, so it is read before the toggle
		// is tapped.
		UserPreference preference = new RealmManager().findFirst(UserPreference.class);
		String deviceId = preference.getDeviceId();
		// Child 1 is the toggle row; its switch turns pushYn to Y on the server.
		tap(settings.getChildAt(1).findViewById(R.id.switchSetting));
		runUntil(() -> MenuApi.deviceSetting(deviceId) != null);
		Map<String, String> stored = MenuApi.deviceSetting(deviceId);
		assertNotNull(stored);
		assertEquals("Y", stored.get("pushYn"));

		// Child 0 is the region row; a tap on the row itself starts RegionActivity.
		tap(settings.getChildAt(0));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(RegionActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void theBellListsTheStoredPushesATapOpensItsPageAndADeleteRemovesOne() throws Exception {
		Realm.getDefaultInstance().executeTransaction(realm -> {
			for (int i = 1; i <= 3; i++) {
				// Three rows are stored before open(), so the inbox reads them when it is first
				// shown.
				realm.copyToRealm(new Notification("title " + i, "message%20" + i, "2026-12-0" + i, "/app/event/" + i));
			}
		});
		open();
		tap(main.findViewById(R.id.imgNotification));
		runUntil(() -> main.getNotificationPod().isAdded() && main.getNotificationPod().getView() != null);
		RecyclerView inbox = laidOut(main.getNotificationPod().getView().findViewById(R.id.recyclerNotificationPod));
		// The inbox lists the notifications in reverse order, title 3 first.
		assertEquals(List.of("title 3", "title 2", "title 1"), titles(inbox, R.id.tvNotificationItemTitle));

		// bottom_wrapper on the top row deletes title 3 from Realm. The recycler is laid out again
		// so that its children show the two that remain.
		tap(inbox.getChildAt(0).findViewById(R.id.bottom_wrapper));
		assertEquals(2, Realm.getDefaultInstance().where(Notification.class).findAll().size());
		assertEquals(List.of("title 2", "title 1"), titles(laidOut(inbox), R.id.tvNotificationItemTitle));

		// layoutPushTop on the new top row loads that notification's path on the base URL and
		// closes the inbox.
		tap(inbox.getChildAt(0).findViewById(R.id.layoutPushTop));
		assertEquals("GET " + base() + "/app/event/2", lastLoad());
		assertFalse(main.getNotificationPod().isAdded());

		// With no panel left open, back shows the exit landing instead of leaving.
		main.onBackPressed();
		settle(300);
		assertTrue(main.getExitLanding().isShowing());
	}
}
