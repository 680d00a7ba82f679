package com.lorvolia.m.app.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The logged-in tester's Home (splash with the saved login through the web login bridge) and the
 * cast screens reached from it, as the cast detail test reaches them; for the tests of the screens
 * that write casts and comments.
 */
public final class CastScreens {

	/** Looper time given to a wait for the server. */
	public static final long WAIT = 30000;

	public final ActivityController<HomeActivity> controller;
	public final HomeActivity home;

	private CastScreens(ActivityController<HomeActivity> controller) {
		this.controller = controller;
		this.home = controller.get();
	}

	/** Splash with the tester's saved login, then Home with its feed. */
	public static CastScreens homeAfterLogin() {
		LorvoliaApplicaiton app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
		PreferenceManager prefs = PreferenceManager.getInstance(app);
		prefs.save("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", "Y");
		prefs.save("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", "tester");
		prefs.save("com.lorvolia.m.app.PREF_KEY_LOGIN_PASS", "secret");
		shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
		ActivityController<SplashActivity> splashController = Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class)).setup();
		SplashActivity splash = splashController.get();
		WebView web = splash.findViewById(R.id.show_splash_login_webview);
		assertTrue(AppFlow.runUntil(() -> shadowOf(web).getWebViewClient() != null, WAIT));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"https://m.airline.example/member/mobileAppLogin?id=tester&pw=secret&auto=Y&referer=");
		Intent[] started = new Intent[1];
		assertTrue(AppFlow.runUntil(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null, WAIT));
		splashController.pause().stop().destroy();
		return new CastScreens(Robolectric.buildActivity(HomeActivity.class, started[0]).setup());
	}

	public void close() {
		controller.pause().stop().destroy();
	}

	public static Store.Cast castStartingWith(String start) {
		for (Store.Cast cast : ApiServer.casts()) {
			if (cast.message.startsWith(start)) {
				return cast;
			}
		}
		throw new IllegalArgumentException(start);
	}

	/** A tap on the cast's row in Home's feed, and the detail with its comments loaded. */
	public CastDetailsFragment openFromHome(Store.Cast cast) {
		int[] position = {-1};
		assertTrue("the cast is in the feed", AppFlow.runUntil(() -> (position[0] = feedPosition(cast.id)) >= 0, WAIT));
		ListView feed = home.findViewById(R.id.twaycast_topic_list);
		feed.getAdapter().getView(position[0], null, feed).findViewById(R.id.home_list_item_between).performClick();
		return loaded(cast);
	}

	/** The detail on top of Home, once its cast and its newest comments are shown. */
	public CastDetailsFragment loaded(Store.Cast cast) {
		shadowOf(Looper.getMainLooper()).idle();
		CastDetailsFragment detail = (CastDetailsFragment) home.getSupportFragmentManager().findFragmentByTag(CastDetailsFragment.TAG);
		int shown = 1 + Math.min(10, ApiServer.comments(cast.id).size());
		assertTrue("the detail and its comments arrive",
				AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.COMMENT_LIST) > 0 && commentCount(detail) == shown, WAIT));
		return detail;
	}

	public int feedPosition(int castId) {
		ListView feed = home.findViewById(R.id.twaycast_topic_list);
		if (feed == null || feed.getAdapter() == null) {
			return -1;
		}
		for (int i = 0; i < feed.getAdapter().getCount(); i++) {
			Object item = feed.getAdapter().getItem(i);
			if (item instanceof Topic && ((Topic) item).getId() == castId) {
				return i;
			}
		}
		return -1;
	}

	/** The fragment on top of Home. */
	public Fragment top() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
		return fragments.get(fragments.size() - 1);
	}

	/** The right button of Home's action bar (save, send, ...), which the top fragment hears. */
	public void clickActionRight() {
		home.findViewById(R.id.action_bar_custom_base_action_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Rows of the detail's list: the cast, then its comments. */
	public static int commentCount(CastDetailsFragment detail) {
		if (detail == null || detail.getView() == null) {
			return -1;
		}
		ListView list = detail.getView().findViewById(R.id.comment_list);
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** Texts of the comment rows, in the order shown. */
	public static List<String> shownComments(CastDetailsFragment detail) {
		List<String> texts = new ArrayList<String>();
		ListView list = detail.getView().findViewById(R.id.comment_list);
		for (int i = 1; i < commentCount(detail); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(R.id.detail_top_cast_creater_message)).getText().toString());
		}
		return texts;
	}

	public static AlertDialog shownDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}
}
