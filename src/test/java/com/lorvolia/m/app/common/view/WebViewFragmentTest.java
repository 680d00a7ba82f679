package com.lorvolia.m.app.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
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

import apistub.ApiServer;

/**
 * The airline's web pages in WebViewFragment, opened from Home's slide menu: the app-login bridge,
 * the links that leave the app, and the floating back button. A WebView under Robolectric loads
 * nothing, so the page's steps are played through the app's own WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WebViewFragmentTest {

	private HomeActivity home;
	private SlideMenu menu;
	private LorvoliaApplicaiton app;

	@Before
	public void setUp() throws Exception {
		AppState.endProcess();
		AppFlow.startServer();
		home = AppFlow.splashToHome();
		app = home.getLorvoliaApplicaiton();
		menu = new SlideMenu(home);
	}

	@After
	public void tearDown() throws Exception {
		AppState.endProcess();
	}

	private Fragment top() {
		return home.getSupportFragmentManager().findFragmentByTag(BaseActivity.peekTopFragment());
	}

	private boolean topIs(Class<?> cls) {
		Fragment top = top();
		return cls.isInstance(top) && top.isResumed() && menu.closed();
	}

	/** My page > My bookings > My flight bookings, which the site shows only to a member. */
	private WebView openMyFlightBookings() {
		menu.open();
		menu.tapGroup("My page");
		menu.tapThirdLevel(menu.tapSecondLevel("My bookings"), "My flight bookings");
		assertTrue(menu.frames(() -> topIs(WebViewFragment.class), 3000));
		WebView web = top().getView().findViewById(R.id.show_urllink_on_webview);
		assertEquals("https://m.airline.example/mypage/reservationList.do", PostingWebView.of(web).getLastPostedUrl());
		return web;
	}

	private WebViewClient client(WebView web) {
		return shadowOf(web).getWebViewClient();
	}

	@Test
	public void theAppLoginBridgeMapsTheDeviceAndStoresTheSession() {
		WebView web = openMyFlightBookings();

		// The person logs in on the site, which answers with the app-login redirect.
		assertTrue(client(web).shouldOverrideUrlLoading(web,
				"https://m.airline.example/member/mobileAppLogin?id=tester&pw=secret&auto=Y&referer=/mypage/reservationList.do"));

		assertTrue("the session is stored", AppFlow.runUntil(() -> !app.getSessionToken().isEmpty(), 10000));
		String token = app.getSessionToken();
		assertEquals("tester", ApiServer.sessionUser(token));
		assertEquals("tester", ApiServer.lastParams(ApiServer.DEVICE_USER_MAPPING).get("loginId"));
		assertEquals("tester", app.getUserId_2());
		PreferenceManager prefs = PreferenceManager.getInstance(app);
		assertEquals("Y", prefs.read("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", ""));
		assertEquals(token, prefs.read("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", ""));
		assertEquals("tester", prefs.read("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", ""));
		assertEquals("secret", prefs.read("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", ""));

		// Then the profile: the nickname is kept and the login page closes.
		String nickname = ApiServer.user("tester").nickname;
		assertTrue(menu.frames(() -> nickname.equals(prefs.read("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", ""))
				&& topIs(HomeFragment.class), 10000));
		assertEquals(token, ApiServer.lastParams(ApiServer.PROFILE_DETAIL).get("token"));
	}

	@Test
	public void paymentAppsAndMemberPagesLeaveTheAppAndMainGoesHome() {
		WebView web = openMyFlightBookings();
		WebViewClient client = client(web);

		// A card company's app scheme goes to that app.
		assertTrue(client.shouldOverrideUrlLoading(web, "ispmobile://TID=T0001"));
		Intent isp = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, isp.getAction());
		assertEquals("ispmobile://TID=T0001", isp.getDataString());

		// The bank transfer app gets the site's status page as its callback.
		assertTrue(client.shouldOverrideUrlLoading(web,
				"intent://eftpay?callbackfunc=done#Intent;scheme=kftc;package=com.kftc.bankpay;end"));
		Intent bank = shadowOf(home).getNextStartedActivity();
		assertEquals("com.kftc.bankpay", bank.getPackage());
		assertTrue(bank.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("kftc://eftpay?callbackfunc=https%3A%2F%2Fm.airline.example%2Fpayment%2FkftcStatus.do&returnUrl=done",
				bank.getDataString());

		// Joining opens in the browser.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://m.airline.example/member/join.do"));
		assertEquals("https://m.airline.example/member/join.do", shadowOf(home).getNextStartedActivity().getDataString());

		// The site's main page is the app's home.
		client.onPageStarted(web, "https://m.airline.example/main.do", null);
		assertTrue(menu.frames(() -> topIs(HomeFragment.class), 3000));
	}

	@Test
	public void floatingBackWalksTheWebHistoryThenGoesHomeAndIsHiddenOnPaymentPages() {
		WebView web = openMyFlightBookings();
		View back = home.findViewById(R.id.floatingActionButton_left);

		// Payment pages hide the back button (no second payment by going back).
		client(web).onPageStarted(web, "https://m.airline.example/booking/paymentForm.do", null);
		assertEquals(View.GONE, back.getVisibility());

		client(web).onPageStarted(web, "https://m.airline.example/customerCenter/faq/listFAQs.do", null);
		assertEquals(View.VISIBLE, back.getVisibility());
		shadowOf(web).setCanGoBack(true);
		back.performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(topIs(HomeFragment.class));

		shadowOf(web).setCanGoBack(false);
		back.performClick();
		assertTrue(menu.frames(() -> topIs(HomeFragment.class), 3000));
	}
}
