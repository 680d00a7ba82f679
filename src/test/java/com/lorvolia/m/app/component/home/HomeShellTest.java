/*
 * Drives Home's shell through AppFlow.splashToHome against ApiServer, with SlideMenu opening the
 * drawer and tapping its rows. Each test checks the fragment whose tag
 * BaseActivity.peekTopFragment reports as the top of the stack, and the URL and body the
 * PostingWebView shadow recorded for the page on top. Waits go through menu.frames with a timeout,
 * and the tests assert its boolean result. setUp and tearDown both end the process state, so each
 * test starts from its own Splash run.
 */
package com.lorvolia.m.app.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.mypage.faragment.MyPageFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsLanguageFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsListFragment;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.PostingWebView;
import com.lorvolia.m.app.testing.SlideMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import apistub.ApiServer;

/**
 * Home's shell (BaseActivity): the slide menu with the server's menu table, the action bar slots,
 * back handling and the error dialogs, from Splash to Home as a person uses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class HomeShellTest {

	/**
	 * Set by AppFlow.splashToHome in setUp, so every test starts with Home after Splash rather
	 * than with a bare activity.
	 */
	private HomeActivity home;
	private SlideMenu menu;

	@Before
	public void setUp() throws Exception {
		// Ends process state before the server starts, so this Splash-to-Home run does not begin
		// from state an earlier test left behind.
		AppState.endProcess();
		AppFlow.startServer();
		home = AppFlow.splashToHome();
		menu = new SlideMenu(home);
	}

	@After
	public void tearDown() throws Exception {
		AppState.endProcess();
	}

	/**
	 * Looks the top fragment up by the tag BaseActivity keeps for its stack top, so it gives null
	 * if no fragment carries that tag.
	 */
	private Fragment top() {
		return home.getSupportFragmentManager().findFragmentByTag(BaseActivity.peekTopFragment());
	}

	/**
	 * Requires the fragment to be resumed as well as the right type, so a fragment added but not
	 * yet resumed does not count; a null top fails isInstance and gives false.
	 */
	private boolean topIs(Class<?> cls) {
		Fragment top = top();
		return cls.isInstance(top) && top.isResumed();
	}

	/** Waits until this screen is on top and the drawer has closed. */
	private boolean opened(Class<?> cls) {
		return menu.frames(() -> topIs(cls) && menu.closed(), 3000);
	}

	/**
	 * Finds the WebView inside the top fragment's view, so callers use it only once a
	 * WebViewFragment is on top.
	 */
	private PostingWebView page() {
		return PostingWebView.of(top().getView().findViewById(R.id.show_urllink_on_webview));
	}

	private AlertDialog shownDialog() {
		// Gives the latest dialog only while it is showing, so a dismissed dialog reads as null.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void aMenuRowOpensItsWebPageFromTheServerMenuTable() {
		// Opening the drawer is what triggers the menu table request.
		menu.open();

		// Opening the drawer fetches the server's menu table; the English menu hides the
		// Korean-only group.
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.LEFT_SLIDE_MENU) == 1, 5000));
		// The exact ten group titles in order, so a hidden group that came back or a reordered
		// table both fail here.
		assertEquals(Arrays.asList("Book flights", "My page", "Services", "t'ogether", "Customer center",
				"Terms of service", "Conditions of carriage", "Privacy policy", "Settings", "Language"), menu.groupTitles());

		// "Terms of service" is menu 328, whose path the server's table gives.
		menu.tapGroup("Terms of service");
		assertTrue("the page opens and the drawer closes", opened(WebViewFragment.class));
		// The path comes from the server's table entry for that row, and the page is posted to it
		// rather than loaded.
		assertEquals("https://m.airline.example/content/contentView.do?menuSeq=328", page().getLastPostedUrl());
		// The posted body carries the app flag and the language code, which is EN because Splash
		// left English selected.
		assertEquals("appYn=Y&_langCode=EN", page().getLastPostedData());
	}

	@Test
	public void nestedRowsOpenTheirPathsAndTheSearchBoxPostsTheKeyword() {
		menu.open();
		menu.tapGroup("Book flights");
		// The group is expanded first, then its second-level row of the same name opens the page.
		menu.tapSecondLevel("Book flights");
		assertTrue(opened(WebViewFragment.class));
		assertEquals("https://m.airline.example/booking/availabilityList.do", page().getLastPostedUrl());

		menu.open();
		// tapSecondLevel returns the expanded row that tapThirdLevel then taps inside.
		menu.tapThirdLevel(menu.tapSecondLevel("Lowest fares"), "Lowest fare calendar");
		// A WebViewFragment is already on top from the first row, so opened() would pass at once;
		// the wait is on the new posted URL instead.
		assertTrue(menu.frames(() -> page().getLastPostedUrl().endsWith("/booking/minPriceCalendar.do") && menu.closed(), 3000));
		assertEquals("https://m.airline.example/booking/minPriceCalendar.do", page().getLastPostedUrl());

		// The search box posts the keyword with the app's fields.
		menu.open();
		((TextView) home.findViewById(R.id.slide_left_search_edit)).setText("baggage");
		home.findViewById(R.id.slide_left_search_btn).performClick();
		// Same reason as above: the wait is on the posted search body, since the web page was
		// already on top.
		assertTrue(menu.frames(() -> "searchKeywd=baggage&appYn=Y&_langCode=EN".equals(page().getLastPostedData())
				&& menu.closed(), 3000));
		assertEquals("https://m.airline.example/common/searchService.do", page().getLastPostedUrl());
	}

	@Test
	public void settingsLanguageAndPeopleOpenTheirScreensAndHomeRowAndLogoGoHome() {
		menu.open();
		menu.tapGroup("Settings");
		assertTrue(opened(SettingsListFragment.class));

		menu.open();
		menu.tapGroup("Language");
		assertTrue(opened(SettingsLanguageFragment.class));

		// The action bar's right slot opens the user's page.
		home.findViewById(R.id.action_bar_custom_base_action_right).performClick();
		assertTrue(opened(MyPageFragment.class));

		menu.open();
		home.findViewById(R.id.slide_left_home_menu_lay).performClick();
		assertTrue(opened(HomeFragment.class));

		menu.open();
		menu.tapGroup("Privacy policy");
		assertTrue(opened(WebViewFragment.class));
		// The title logo goes home from any screen, here from a web page.
		home.findViewById(R.id.action_bar_custom_base_title_image2).performClick();
		assertTrue(opened(HomeFragment.class));
	}

	@Test
	public void backClosesTheDrawerThenGoesHomeThenExitsOnASecondPressWithinTwoSeconds() {
		menu.open();
		menu.tapGroup("Conditions of carriage");
		assertTrue(opened(WebViewFragment.class));
		menu.open();

		// With the drawer open, back only closes it and leaves the web page on top.
		home.onBackPressed();
		assertTrue("back closes the drawer", menu.frames(menu::closed, 3000));
		assertTrue(topIs(WebViewFragment.class));

		home.onBackPressed();
		assertTrue("back from the web page goes home", opened(HomeFragment.class));

		// Home is the exit screen once it is on top and its list has loaded (back first closes the loading bar).
		View loading = home.findViewById(R.id.global_loading_bar);
		// Back on Home first closes a visible loading bar, so the exit sequence is checked only
		// after the list has loaded.
		assertTrue(menu.frames(() -> HomeFragment.TAG.equals(BaseActivity.peekTopFragment())
				&& loading.getVisibility() != View.VISIBLE, 5000));
		// The first press on Home only shows the floating buttons when they are not already up,
		// without a toast; the next press warns.
		if (!home.isFlottingBtnChk()) {
			home.onBackPressed();
			assertTrue("the first press shows the floating buttons", home.isFlottingBtnChk());
			assertNull(ShadowToast.getTextOfLatestToast());
		}
		home.onBackPressed();
		assertEquals(home.getLocalizedString("txt_back_buttom"), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// The two seconds run on the main looper's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		// Clears the toast record so the assertion below sees only the toast from the next press.
		ShadowToast.reset();
		home.onBackPressed();
		assertFalse("a press after two seconds only warns again", home.isFinishing());
		assertEquals(home.getLocalizedString("txt_back_buttom"), ShadowToast.getTextOfLatestToast());
		// This press falls within two seconds of the warning, so Home finishes.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void anExpiredLoginCodeLogsOutAndOpensTheLoginPage() {
		// Puts a login in both the application and the saved preferences, so the test can see the
		// logout clear each of them.
		LorvoliaApplicaiton app = home.getLorvoliaApplicaiton();
		PreferenceManager prefs = PreferenceManager.getInstance(app);
		app.setUserId("tester");
		app.setSessionToken("expired-token");
		prefs.save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "Y");
		prefs.save("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", "expired-token");

		// The menu request is answered with code 2 (login expired).
		ApiServer.failNext(ApiServer.LEFT_SLIDE_MENU, 2);
		menu.open();
		assertTrue(menu.frames(() -> shownDialog() != null, 5000));
		assertEquals("Your login has expired. Please log in again.", shadowOf(shownDialog()).getMessage().toString());

		// The dialog's positive button both logs out and opens the login page.
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue("the drawer closes and the login page opens", opened(WebViewFragment.class));
		assertEquals("", app.getSessionToken());
		assertEquals("", app.getUserId_2());
		// A default of "x" shows the key now holds an empty string; a missing key would return
		// "x".
		assertEquals("", prefs.read("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", "x"));
		assertEquals("https://m.airline.example/member/login.do", page().getLastPostedUrl());
	}
}
