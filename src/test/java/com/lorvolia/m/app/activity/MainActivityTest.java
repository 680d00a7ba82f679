/*
 * Tests MainActivity's navigation between its native tabs and its web side, and its reaction to
 * links, resumes, bridge calls and downloads. Setup starts KotlinApi, hosts BookingScreen and
 * stores a KR region with the ko-KR language, so the screen opens straight onto its tabs. open()
 * stores the controller and activity in fields, and every helper (tab, web, loads, displayed)
 * reads them, so open must run first in each test that uses them. The helpers let tests read the
 * ViewFlipper side and the recorded "GET <url>" load strings, and the tests advance time with
 * runUntil for real background work or settle for looper-only delays.
 */
package com.lorvolia.m.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.fragment.BookingFragment;
import com.lorvolia.m.app.fragment.CheckInFragment;
import com.lorvolia.m.app.fragment.MyBookingFragment;
import com.lorvolia.m.app.ocr.OcrActivity;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.testing.PostingWebView;
import com.lorvolia.m.app.views.bridge.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.KotlinApi;
import io.realm.Realm;

/**
 * The main screen from the intro: the booking tab first, the bottom tabs, pages of the API
 * stand-in on the web side and back to native, the back key's rules, links (twayapp://move, the
 * lorvolia scheme), the app status on return, the page's bridge and the passport reader, and a
 * finished download. Under Robolectric a WebView loads nothing: what it was asked to load is read
 * from PostingWebView, and a page's end is told to the app's WebViewClient by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class MainActivityTest {

	/**
	 * Kept so tests can later send new intents and pause or resume the same screen.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void storeRegionAndTexts() throws Exception {
		KotlinApi.start();
		BookingScreen.host();
		// The chatbot test depends on these values, since its expected URL carries regionCode=KR
		// and langCode=ko-KR.
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
	}

	/**
	 * A shorter poll than the intro's: 150 rounds of 20 ms sleep plus 100 ms of looper time, so a
	 * failing wait gives up after at least 3 s.
	 */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Advances only the looper clock, with no real sleep, for work the screen posts with a delay
	 * such as toasts and dialogs.
	 */
	private static void settle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * setup() alone is not enough, because the tab fragment can appear only later, so open waits
	 * until the container holds one.
	 */
	private MainActivity open(Intent intent) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		main = controller.get();
		runUntil(() -> tab() != null);
		return main;
	}

	private MainActivity open() throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	private Fragment tab() {
		return main.getSupportFragmentManager().findFragmentById(R.id.layoutNavigationViewPagerContainer);
	}

	private WebView web() {
		return main.getCustomWebView().getWebView();
	}

	/**
	 * Each entry is the method and address the WebView was asked for, such as "GET <url>" or "GET
	 * javascript:…".
	 */
	private List<String> loads() {
		return PostingWebView.of(web()).loads();
	}

	private String lastLoad() {
		// Returns an empty string when nothing was loaded, so a startsWith check inside runUntil
		// can run safely before the first load.
		return loads().isEmpty() ? "" : loads().get(loads().size() - 1);
	}

	/**
	 * Page paths given to loadPath are expected to load under this base URL.
	 */
	private String base() {
		return main.getString(R.string.kotlin_base_url);
	}

	/** The page the WebView was asked for has loaded: the app's WebViewClient hears its end. */
	private void pageLoaded(String url) {
		shadowOf(web()).getWebViewClient().onPageFinished(web(), url);
		// Gives the screen's reaction to the page end 50 ms of looper time before the test reads
		// the flipper.
		settle(50);
	}

	private int displayed() {
		// Child 0 is the native side and child 1 the web side, as the assertions across these
		// tests use them.
		return main.binding.viewFlipper.getDisplayedChild();
	}

	@Test
	public void theIntroWithAStoredRegionOpensTheMainScreenOnTheBookingTab() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
		// Uses the intro's longer poll and waits only for a started activity, since a stored
		// region must lead to MainActivity.
		IntroActivityTest.runUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Reusing the exact intent the intro started carries over any extras the intro put on it.
		open(next);
		assertTrue(tab() instanceof BookingFragment);
		assertEquals(0, displayed());
		// The companion instance must point at the screen that was just opened.
		assertEquals(main, MainActivity.Companion.getInstance());
	}

	@Test
	public void theBottomTabsSwitchTheFragment() throws Exception {
		open();
		// Menu indices 0, 1 and 2 map to the booking, my-booking and check-in fragments.
		main.selectFloatingMenu(1);
		runUntil(() -> tab() instanceof MyBookingFragment);
		assertTrue(tab() instanceof MyBookingFragment);
		main.selectFloatingMenu(2);
		runUntil(() -> tab() instanceof CheckInFragment);
		assertTrue(tab() instanceof CheckInFragment);
		main.selectFloatingMenu(0);
		runUntil(() -> tab() instanceof BookingFragment);
		assertTrue(tab() instanceof BookingFragment);
	}

	@Test
	public void aPageOfTheApiServerOpensTheWebSideAndTheLogoGoesBack() throws Exception {
		open();
		main.loadPath("/app/notice/list");
		// loadPath prefixes the path with the base URL and issues a GET for it.
		assertEquals("GET " + base() + "/app/notice/list", lastLoad());
		pageLoaded(base() + "/app/notice/list");
		assertEquals(1, displayed());
		assertTrue(main.isWebViewShown());

		// Returns the flipper to the native child, as the logo does.
		main.switchToNative(true);
		assertEquals(0, displayed());
	}

	@Test
	public void backOnTheWebSideWarnsOnceThenReturnsToNative() throws Exception {
		open();
		main.loadPath("/app/mypage");
		pageLoaded(base() + "/app/mypage");
		assertEquals(1, displayed());

		// The first back only shows a toast and stays on the web side; the second, 300 ms later,
		// returns to native.
		main.onBackPressed();
		settle(300);
		assertEquals(1, displayed());
		String finish = ShadowToast.getTextOfLatestToast();
		assertNotNull(finish);

		main.onBackPressed();
		settle(300);
		assertEquals(0, displayed());
	}

	@Test
	public void backOnABookingExtraPageIsHandedToThePage() throws Exception {
		open();
		// On this booking page, back runs the page's moveSearchItinerary script instead of
		// changing the flipper.
		main.loadPath("/app/booking/SSR/select");
		pageLoaded(base() + "/app/booking/SSR/select");
		main.onBackPressed();
		settle(100);
		assertEquals("GET javascript:moveSearchItinerary()", lastLoad());
		assertEquals(1, displayed());
	}

	@Test
	public void backOnTheNativeSideShowsTheExitLandingThenLeaves() throws Exception {
		open();
		// On the native side the first back shows the exit landing; the second finishes the
		// screen.
		main.onBackPressed();
		settle(100);
		assertTrue(main.getExitLanding().isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		settle(300);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aMoveLinkOpensItsTab() throws Exception {
		open();
		// Sent to the running screen, so its new-intent handling maps each dest value to its tab.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("twayapp://move?dest=app_reservation")));
		runUntil(() -> tab() instanceof MyBookingFragment);
		assertTrue(tab() instanceof MyBookingFragment);

		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("twayapp://move?dest=app_checkin")));
		runUntil(() -> tab() instanceof CheckInFragment);
		assertTrue(tab() instanceof CheckInFragment);
	}

	@Test
	public void theLorvoliaSchemeStartsTheAppAgainFromTheIntro() {
		SecurityManager before = System.getSecurityManager();
		// Turns System.exit into a SecurityException so the test JVM survives; the empty
		// checkPermission lets every other check, including restoring the old manager, pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		ActivityController<MainActivity> lorvolia = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("lorvolia://open")));
		boolean exited = false;
		try {
			lorvolia.create();
		} catch (RuntimeException e) {
			// The exit exception can arrive wrapped by the lifecycle call, so the whole cause
			// chain is searched for "exit 0".
			for (Throwable t = e; t != null; t = t.getCause()) {
				exited |= t instanceof SecurityException && "exit 0".equals(t.getMessage());
			}
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(exited);
		Intent next = shadowOf(lorvolia.get()).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(lorvolia.get().isFinishing());
	}

	@Test
	public void aClosedAppStatusOnReturnLeavesTheApp() throws Exception {
		open();
		// Set after open, so the first check passes and only the pause/resume round meets the
		// closed status.
		KotlinApi.setAppStatus("7500");
		controller.pause().resume();
		runUntil(() -> main.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void anOpenAppStatusOnReturnShowsTheQueueWhoseStopLeaves() throws Exception {
		open();
		// The request count is taken before resume so the test can prove resume sent a new
		// request.
		int asked = KotlinApi.received().size();
		// "stop" makes the queue end the app; it is cleared in finally because this class has no
		// @After for the property.
		System.setProperty("netfunnel.state", "stop");
		try {
			controller.pause().resume();
			runUntil(() -> main.isFinishing());
		} finally {
			System.clearProperty("netfunnel.state");
		}
		assertTrue(main.isFinishing());
		assertTrue(KotlinApi.received().size() > asked);
		// The newest request the server received must be the app version call made on resume.
		assertEquals("/api/open/retrieveAppVersion", KotlinApi.received().get(KotlinApi.received().size() - 1).get("path").getAsString());
	}

	@Test
	public void anOpenAppStatusWithAQueueThatPassesKeepsTheScreen() throws Exception {
		open();
		int asked = KotlinApi.received().size();
		controller.pause().resume();
		runUntil(() -> KotlinApi.received().size() > asked);
		// Two seconds of looper time let a passing queue finish before the popup is checked to be
		// neither showing nor added.
		settle(2000);
		assertFalse(main.getNetfunnelShowing());
		assertFalse(main.getNetfunnelPopup().isAdded());
		assertFalse(main.isFinishing());
	}

	@Test
	public void thePagesBridgeOpensThePassportReaderWhoseResultReachesThePage() throws Exception {
		open();
		// Called as the page's bridge would call it; the guest id must travel to OcrActivity as
		// encGuestId.
		new JsBridge(main).openOcr("G-77");
		settle(50);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(OcrActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("G-77", next.getStringExtra("encGuestId"));

		OcrActivity ocr = Robolectric.buildActivity(OcrActivity.class, next).setup().get();
		((EditText) ocr.findViewById(R.id.etMrzLine1)).setText("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<");
		((EditText) ocr.findViewById(R.id.etMrzLine2)).setText("L898902C36UTO7408122F1204159ZE184226B<<<<<10");
		ocr.findViewById(R.id.btnOcrConfirm).performClick();
		// The result reaches MainActivity's page as a setPassportData script call carrying JSON,
		// and is polled for because the hand-off is not immediate.
		runUntil(() -> lastLoad().startsWith("GET javascript:setPassportData("));
		String call = lastLoad();
		assertTrue(call, call.contains("\"passportNo\":\"L898902C3\""));
		assertTrue(call, call.contains("\"lastName\":\"ERIKSSON\""));
		assertTrue(call, call.contains("\"firstName\":\"ANNA MARIA\""));
		assertTrue(call, call.contains("\"birthDate\":\"19740812\""));
		assertTrue(call, call.contains("\"encGuestId\":\"G-77\""));
		assertTrue(ocr.isFinishing());
	}

	@Test
	public void aWrongPassportLineIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrActivity.class).putExtra("encGuestId", "G-1");
		OcrActivity ocr = Robolectric.buildActivity(OcrActivity.class, intent).setup().get();
		((EditText) ocr.findViewById(R.id.etMrzLine1)).setText("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<");
		((EditText) ocr.findViewById(R.id.etMrzLine2)).setText("L898902C37UTO7408122F1204159ZE184226B<<<<<10");
		ocr.findViewById(R.id.btnOcrConfirm).performClick();
		assertFalse(ocr.isFinishing());
		assertEquals(ocr.getString(R.string.ocr_invalid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFinishedDownloadIsAnnounced() throws Exception {
		open();
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		long id = downloads.enqueue(new DownloadManager.Request(Uri.parse(base() + "/files/guide.pdf")).setTitle("guide.pdf"));
		// Marking the request successful before the broadcast lets the screen read a finished
		// status and the title for its toast.
		shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
				.setPackage(main.getPackageName()));
		settle(50);
		assertEquals(main.getString(R.string.download_complete, "guide.pdf"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theChatbotButtonOpensItsPageWhenSwitchedOn() throws Exception {
		open();
		// The button starts out GONE, yet performClick still runs its listener, so the page load
		// below proves the handler builds the chatbot URL from the stored region and language.
		assertEquals(View.GONE, main.binding.fabImageView.getVisibility());
		main.binding.fabImageView.performClick();
		assertEquals("GET " + base() + "/app/mobile/chatbot?regionCode=KR&langCode=ko-KR", lastLoad());
	}
}
