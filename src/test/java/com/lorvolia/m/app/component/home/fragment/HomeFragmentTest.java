/*
 * Tests Home's feed fragment against ApiServer's seeded casts, building HomeActivity either
 * directly over AppState.afterSplash (openHome) or from the Intent a real Splash run starts
 * (openHomeFromSplash). Both paths then wait for the first page. Expected lists are computed from
 * ApiServer.casts(), which the tests read as newest first, and compared with the cast ids the list
 * adapter holds. Row helpers scroll a cast into view and find its laid-out row, so clicks reach
 * the views a user would tap. Waits run through AppFlow.runUntil with the SERVER budget, and
 * tearDown destroys Home and ends the process state.
 */
package com.lorvolia.m.app.component.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.group.fragment.CastEditFragment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.home.adapter.ImageViewPagerAdapter;
import com.lorvolia.m.app.component.home.adapter.TwaycastAdapter;
import com.lorvolia.m.app.component.splash.SplashActivity;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import apistub.Store;

/**
 * The home feed against the API stand-in server (seed data): promotions, the cast list with
 * paging and pull-to-refresh, search and hashtag search, like, the row menu and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Main-looper time to wait for the server (AppFlow.runUntil gives job threads about a fifth of
	 * it in real time): generous, for a busy machine.
	 */
	private static final long SERVER = 60000;

	/**
	 * Set only by openHome or openHomeFromSplash; it stays null if a test fails before either
	 * finishes, which is why tearDown checks it.
	 */
	private ActivityController<HomeActivity> homeController;
	private HomeActivity home;

	/** Home as Splash leaves it, logged in as the user or not (null), its first page loaded. */
	private HomeFragment openHome(String loginId) throws Exception {
		// A null loginId leaves the user logged out, which the like and login-page tests rely on.
		AppFlow.startServer();
		AppState.afterSplash("{}", loginId);
		// The feed starts the Facebook SDK (sharing), which needs an app id.
		FacebookSdk.setApplicationId("0");
		homeController = Robolectric.buildActivity(HomeActivity.class).setup();
		home = homeController.get();
		return firstPage();
	}

	/** Home reached from the launcher (Splash with the server's language packs), not logged in. */
	private HomeFragment openHomeFromSplash() throws Exception {
		AppFlow.startServer();
		AppState.endProcess();
		FacebookSdk.setApplicationId("0");
		// Runs the real Splash, so Home gets the language packs and extras Splash puts in its
		// Intent.
		SplashActivity splash = AppFlow.splash();
		// A one-element array lets the lambda store the Intent it polls for, since a lambda cannot
		// assign a local variable.
		Intent[] started = new Intent[1];
		AppFlow.runUntil(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null, SERVER);
		assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
		// Home is built from Splash's own Intent, not a fresh one, so it starts as it would after
		// a launch.
		homeController = Robolectric.buildActivity(HomeActivity.class, started[0]).setup();
		home = homeController.get();
		return firstPage();
	}

	private HomeFragment firstPage() {
		HomeFragment feed = top(HomeFragment.class);
		// Any cast id in the list means page 1 has arrived; an empty or placeholder-only list
		// keeps the wait going.
		assertTrue("the first page arrives", AppFlow.runUntil(() -> castIds(feed).size() > 0, SERVER));
		return feed;
	}

	@After
	public void tearDown() throws Exception {
		if (homeController != null) {
			homeController.pause().stop().destroy();
		}
		AppState.endProcess();
	}

	private <T> T top(Class<T> cls) {
		// The failure message names the actual top fragment, so a wrong screen shows what was open
		// instead.
		Object top = home.lastFragment();
		assertTrue("top is " + top, cls.isInstance(top));
		return cls.cast(top);
	}

	private static ListView list(HomeFragment feed) {
		return feed.getView().findViewById(R.id.twaycast_topic_list);
	}

	private static TwaycastAdapter adapter(HomeFragment feed) {
		// The ListView wraps the feed adapter in a HeaderViewListAdapter because it has header and
		// footer views, so the feed adapter is unwrapped from it.
		return (TwaycastAdapter) ((HeaderViewListAdapter) list(feed).getAdapter()).getWrappedAdapter();
	}

	/** Ids of the casts the list holds, in its order. */
	private static List<Integer> castIds(HomeFragment feed) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Topic topic : adapter(feed).getDataSource()) {
			// Placeholder topics such as the no-result row are skipped, so an empty search gives
			// an empty id list even though the adapter holds one item.
			if (!topic.isEmptyChk()) {
				ids.add(topic.getId());
			}
		}
		return ids;
	}

	private static List<Integer> serverIds(List<Store.Cast> casts, int from, int to) {
		List<Integer> ids = new ArrayList<Integer>();
		// The upper bound is clamped to the list size; with 25 casts, from 20 to 30 gives ids 20
		// to 24.
		for (Store.Cast cast : casts.subList(from, Math.min(to, casts.size()))) {
			ids.add(cast.id);
		}
		return ids;
	}

	/** The row the list shows for the cast, scrolled into view. */
	private View row(HomeFragment feed, int castId) {
		ListView list = list(feed);
		int index = castIds(feed).indexOf(castId);
		assertTrue("cast " + castId + " is listed", index >= 0);
		// List positions count the header views, so data index 0 with one header is position 1.
		// setSelection scrolls to it, and idling lays the row out.
		list.setSelection(index + list.getHeaderViewsCount());
		shadowOf(Looper.getMainLooper()).idle();
		// Only rows on screen exist as children, so the row is matched by its list position rather
		// than by child index.
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (list.getPositionForView(child) == index + list.getHeaderViewsCount()) {
				return child;
			}
		}
		throw new AssertionError("row of cast " + castId + " not laid out");
	}

	/** Scrolls to the last cast, as a fling to the end does (the footer takes no selection). */
	private static void scrollToEnd(ListView list) {
		// getCount includes headers and footers; with one header, ten casts and one footer it is
		// 12, and 12 - 1 - 1 = 10 is the last cast's position.
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString().trim();
	}

	private static int newestOf(String loginId) {
		// Returns the first match, which is the user's newest cast because casts() lists the
		// newest first.
		for (Store.Cast cast : ApiServer.casts()) {
			if (cast.loginId.equals(loginId)) {
				return cast.id;
			}
		}
		throw new AssertionError(loginId);
	}

	private static AlertDialog shownDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Types into the search box as the user does: opens it, types, presses the search key. */
	private void search(HomeFragment feed, String word) {
		// The click opens the search input; a search-key editor action then submits what was
		// typed.
		feed.getView().findViewById(R.id.common_search_2_lay).performClick();
		EditText input = feed.getView().findViewById(R.id.common_search_2_edit_input);
		input.setText(word);
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void feedShowsPromotionsAndTheFirstPageAndScrollingLoadsTheNextPages() throws Exception {
		HomeFragment feed = openHomeFromSplash();

		// Promotions in the selected language, one dot per banner.
		ViewPager pager = feed.getView().findViewById(R.id.topTransparent);
		// Promotions load on their own request, so the pager is waited for separately from the
		// list.
		assertTrue(AppFlow.runUntil(() -> pager.getAdapter().getCount() > 0, SERVER));
		assertEquals("Summer sale", ((ImageViewPagerAdapter) pager.getAdapter()).getItem(0).getDisplayText1());
		assertEquals("en", ApiServer.lastParams(ApiServer.PROMOTION_LIST).get("langCd"));
		// Dot views past the number of banners stay gone.
		assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.list_item_pager_index_3).getVisibility());
		assertEquals(View.GONE, feed.getView().findViewById(R.id.list_item_pager_index_4).getVisibility());

		// Page 1: the newest casts.
		List<Store.Cast> all = ApiServer.casts();
		// Page 1 holds exactly the ten newest casts, in server order.
		assertEquals(serverIds(all, 0, 10), castIds(feed));
		assertEquals("1", ApiServer.lastParams(ApiServer.CAST_LIST).get("pageNum"));

		// Scrolling to the end asks for page 2, written before the last cast shown.
		ListView list = list(feed);
		scrollToEnd(list);
		// Page 2 is appended, so the list grows from 10 to 20 and keeps the same order.
		assertTrue(AppFlow.runUntil(() -> castIds(feed).size() == 20, SERVER));
		Map<String, String> page2 = ApiServer.lastParams(ApiServer.CAST_LIST);
		assertEquals("2", page2.get("pageNum"));
		assertEquals(serverIds(all, 0, 20), castIds(feed));

		// The last page, then nothing more is asked for.
		scrollToEnd(list);
		assertTrue(AppFlow.runUntil(() -> castIds(feed).size() == all.size(), SERVER));
		assertEquals("3", ApiServer.lastParams(ApiServer.CAST_LIST).get("pageNum"));
		int requests = ApiServer.requestCount(ApiServer.CAST_LIST);
		scrollToEnd(list);
		// A condition that is never true just lets a full second pass, in which an unwanted page 4
		// request would have been made.
		AppFlow.runUntil(() -> false, 1000);
		assertEquals(requests, ApiServer.requestCount(ApiServer.CAST_LIST));
	}

	@Test
	public void pullToRefreshReloadsPromotionsAndTheFirstPage() throws Exception {
		HomeFragment feed = openHome(null);
		int lists = ApiServer.requestCount(ApiServer.CAST_LIST);
		int promotions = ApiServer.requestCount(ApiServer.PROMOTION_LIST);

		SwipeRefreshLayout swipe = feed.getView().findViewById(R.id.swype);
		pullDown(swipe);

		// A pull reloads page 1 and the promotions once each, measured from the counts taken after
		// the first load.
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.CAST_LIST) == lists + 1, SERVER));
		assertEquals(promotions + 1, ApiServer.requestCount(ApiServer.PROMOTION_LIST));
		assertEquals("1", ApiServer.lastParams(ApiServer.CAST_LIST).get("pageNum"));
		assertTrue(AppFlow.runUntil(() -> !swipe.isRefreshing(), SERVER));
		assertEquals(serverIds(ApiServer.casts(), 0, 10), castIds(feed));
	}

	/**
	 * The user pulls the list down: the layout calls the fragment's refresh listener when its
	 * spinner settles, which needs a drawn window (none under Robolectric), so the test calls it.
	 */
	private static void pullDown(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		// Sets the spinner first, as a real pull would, so the test can later see the fragment
		// stop it.
		swipe.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
	}

	@Test
	public void aFailedListLoadStopsTheSpinnerAndShowsTheServersError() throws Exception {
		HomeFragment feed = openHomeFromSplash();
		// Only the next list request fails, with code 5; the dialog shows the localized string
		// whose key is that code.
		ApiServer.failNext(ApiServer.CAST_LIST, 5);
		SwipeRefreshLayout swipe = feed.getView().findViewById(R.id.swype);
		pullDown(swipe);

		assertTrue(AppFlow.runUntil(() -> shownDialog() != null, SERVER));
		String message = shadowOf(shownDialog()).getMessage().toString();
		assertFalse(message.isEmpty());
		assertEquals(home.getLocalizedString("5"), message);
		assertFalse(swipe.isRefreshing());
	}

	@Test
	public void searchShowsTheMatchesAndPagesThroughThem() throws Exception {
		HomeFragment feed = openHome(null);
		// Expected matches use a case-insensitive substring test on the message, and more than ten
		// are needed so that there is a second page.
		List<Integer> expected = new ArrayList<Integer>();
		for (Store.Cast cast : ApiServer.casts()) {
			if (cast.message.toLowerCase().contains("a")) {
				expected.add(cast.id);
			}
		}
		assertTrue("more than a page matches", expected.size() > 10);

		search(feed, "a");
		assertTrue(AppFlow.runUntil(() -> castIds(feed).equals(expected.subList(0, 10)), SERVER));
		Map<String, String> request = ApiServer.lastParams(ApiServer.CAST_SEARCH);
		assertEquals("a", request.get("keyword"));
		assertEquals("1", request.get("pageNum"));

		scrollToEnd(list(feed));
		// The second page may be short, so the expected list stops at the number of matches if
		// that is below 20.
		assertTrue(AppFlow.runUntil(() -> castIds(feed).equals(expected.subList(0, Math.min(20, expected.size()))), SERVER));
		assertEquals("2", ApiServer.lastParams(ApiServer.CAST_SEARCH).get("pageNum"));
		// A plain word goes to the search endpoint only; the hashtag endpoint is never called.
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_HASHTAG_SEARCH));
	}

	@Test
	public void aSearchWithoutMatchesShowsTheNoResultRow() throws Exception {
		HomeFragment feed = openHome(null);
		search(feed, "zzzz");

		assertTrue(AppFlow.runUntil(() -> castIds(feed).isEmpty(), SERVER));
		// The adapter holds exactly one item, the placeholder that draws the no-result text.
		assertEquals(1, adapter(feed).getCount());
		assertTrue(adapter(feed).getItem(0).isEmptyChk());
		View row = adapter(feed).getView(0, null, list(feed));
		assertEquals(feed.getLocalizedString("info_no_result", "검색 결과가 없습니다."), text(row, R.id.list_item_common_list_empty_data));
	}

	@Test
	public void anEmptySearchReloadsTheFeed() throws Exception {
		HomeFragment feed = openHome(null);
		int lists = ApiServer.requestCount(ApiServer.CAST_LIST);
		// An empty search sends no search request; it reloads page 1 of the feed instead.
		search(feed, "");

		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.CAST_LIST) == lists + 1, SERVER));
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_SEARCH));
		assertEquals("1", ApiServer.lastParams(ApiServer.CAST_LIST).get("pageNum"));
		// the search box is closed again
		assertEquals(View.GONE, feed.getView().findViewById(R.id.common_search_2_input_lay).getVisibility());
		assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.common_search_2_lay).getVisibility());
	}

	@Test
	public void aRowOpensItsCastAndAHashtagThereListsTheCastsWithIt() throws Exception {
		HomeFragment feed = openHome(null);
		int castId = newestOf("mina_trip");
		// The middle area of the row opens the cast's detail screen.
		row(feed, castId).findViewById(R.id.home_list_item_between).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CastDetailsFragment detail = top(CastDetailsFragment.class);
		assertEquals(castId, detail.getMTopic().getId());

		// A hashtag tapped in the cast opens the feed searched for it.
		detail.showTopicListFragment("travel");
		shadowOf(Looper.getMainLooper()).idle();
		HomeFragment tagged = top(HomeFragment.class);
		List<Integer> expected = new ArrayList<Integer>();
		for (Store.Cast cast : ApiServer.casts()) {
			if (cast.hashtags.contains("travel")) {
				expected.add(cast.id);
			}
		}
		// The whole tagged list must match in server order, which also shows it fits on one page.
		assertTrue(AppFlow.runUntil(() -> castIds(tagged).equals(expected), SERVER));
		assertEquals("#travel", ApiServer.lastParams(ApiServer.CAST_HASHTAG_SEARCH).get("keyword"));
		EditText input = tagged.getView().findViewById(R.id.common_search_2_edit_input);
		assertEquals("#travel", input.getText().toString());
	}

	@Test
	public void likeAndUnlikeChangeTheCount() throws Exception {
		HomeFragment feed = openHome("tester");
		// The newest cast, which starts without the tester's like, so the first tap likes and the
		// second unlikes.
		int castId = ApiServer.casts().get(0).id;
		int likes = ApiServer.cast(castId).likes.size();
		assertFalse(ApiServer.cast(castId).likes.contains("tester"));
		assertEquals(String.valueOf(likes), text(row(feed, castId), R.id.home_list_item_cast_creater_like_count));

		tapLike(feed, castId);
		assertTrue(ApiServer.cast(castId).likes.contains("tester"));
		assertEquals("Y", ApiServer.lastParams(ApiServer.CAST_LIKE).get("likeYN"));
		assertEquals(feed.getLocalizedString("toast_liked", "좋아요 하였습니다."), ShadowToast.getTextOfLatestToast());
		// The feed is reloaded after the answer, so the wait checks the new data and the drawn
		// count.
		assertTrue(AppFlow.runUntil(() -> shows(feed, castId, "Y", likes + 1), SERVER));

		tapLike(feed, castId);
		assertFalse(ApiServer.cast(castId).likes.contains("tester"));
		assertEquals("N", ApiServer.lastParams(ApiServer.CAST_LIKE).get("likeYN"));
		assertEquals(feed.getLocalizedString("toast_unliked", "좋아요를 해제 하였습니다."), ShadowToast.getTextOfLatestToast());
		assertTrue(AppFlow.runUntil(() -> shows(feed, castId, "N", likes), SERVER));
	}

	/** Taps the row's heart and waits for the server's answer, after which the feed is reloaded. */
	private void tapLike(HomeFragment feed, int castId) {
		// Both counts are taken before the tap, so the wait covers the like request and the reload
		// that follows it.
		int likeRequests = ApiServer.requestCount(ApiServer.CAST_LIKE);
		int lists = ApiServer.requestCount(ApiServer.CAST_LIST);
		row(feed, castId).findViewById(R.id.home_list_item_cast_creater_like).performClick();
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.CAST_LIKE) > likeRequests
				&& ApiServer.requestCount(ApiServer.CAST_LIST) > lists, SERVER));
	}

	/** The reloaded feed shows the cast with this like state and count. */
	private boolean shows(HomeFragment feed, int castId, String likeYN, int likes) {
		Topic topic = adapter(feed).getItem(castIds(feed).indexOf(castId));
		// The adapter's like flag, its count and the text drawn in the row must all agree.
		return likeYN.equals(topic.getLikeYN()) && topic.getLikeCount() == likes
				&& String.valueOf(likes).equals(text(row(feed, castId), R.id.home_list_item_cast_creater_like_count));
	}

	@Test
	public void likingWithoutLoginOpensTheLoginPage() throws Exception {
		HomeFragment feed = openHome(null);
		int castId = ApiServer.casts().get(0).id;
		// Without a login the heart opens the login page, and no like request reaches the server.
		row(feed, castId).findViewById(R.id.home_list_item_cast_creater_like).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("https://m.airline.example/member/login.do", top(WebViewFragment.class).getUrl());
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_LIKE));
	}

	@Test
	public void deletingOnesOwnCastRemovesIt() throws Exception {
		HomeFragment feed = openHome("tester");
		int castId = newestOf("tester");
		row(feed, castId).findViewById(R.id.home_list_item_cast_creater_more).performClick();
		AlertDialog menu = shownDialog();
		assertNotNull(menu);
		// share, edit, delete, cancel
		assertEquals(4, menu.getListView().getCount());
		shadowOf(menu).clickOnItem(2);

		assertTrue(AppFlow.runUntil(() -> ApiServer.cast(castId) == null, SERVER));
		assertEquals(String.valueOf(castId), ApiServer.lastParams(ApiServer.CAST_DELETE).get("id"));
		assertTrue(AppFlow.runUntil(() -> !castIds(feed).contains(castId), SERVER));
		// After the delete, the list is reloaded to the server's first ten, so the next newest
		// cast moves up.
		assertEquals(serverIds(ApiServer.casts(), 0, 10), castIds(feed));
		assertEquals(feed.getLocalizedString("toast_deleted", "삭제 되었습니다."), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherUsersCastOffersOnlySharing() throws Exception {
		HomeFragment feed = openHome("tester");
		int castId = newestOf("skyhopper");
		// The cast must have a photo, since the share list includes Instagram only for such casts.
		assertFalse("the cast has a photo", ApiServer.cast(castId).files.isEmpty());
		row(feed, castId).findViewById(R.id.home_list_item_cast_creater_more).performClick();
		AlertDialog menu = shownDialog();
		assertNotNull(menu);
		// share, cancel
		assertEquals(2, menu.getListView().getCount());
		shadowOf(menu).clickOnItem(0);

		// the networks, Instagram among them for a cast with a photo, and cancel
		AlertDialog networks = shownDialog();
		assertNotNull(networks);
		// Eight entries, counting cancel, with Instagram at index 2.
		assertEquals(8, networks.getListView().getCount());
		assertEquals(feed.getLocalizedString("label_instagram", "인스타그램"), networks.getListView().getItemAtPosition(2).toString());
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_DELETE));
	}

	@Test
	public void aStickyButtonOpensItsWebPage() throws Exception {
		HomeFragment feed = openHome(null);
		// The third sticky button opens the flight schedule web page.
		feed.getView().findViewById(R.id.btn_sticky_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://m.airline.example/booking/schedule/getFlgtSched.do", top(WebViewFragment.class).getUrl());
	}

	@Test
	public void aBannerOpensItsLink() throws Exception {
		HomeFragment feed = openHome(null);
		ViewPager pager = feed.getView().findViewById(R.id.topTransparent);
		// Waits for laid-out page views as well as adapter data, since the click needs a child
		// view.
		assertTrue(AppFlow.runUntil(() -> pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0, SERVER));
		assertEquals(0, pager.getCurrentItem());
		String link = ((ImageViewPagerAdapter) pager.getAdapter()).getItem(0).getLinkUrl();
		assertFalse(link.isEmpty());

		// the page on screen
		View page = null;
		// ViewPager keeps neighbouring pages as children too, so the page on screen is the one
		// whose left edge equals the current scroll.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == pager.getScrollX()) {
				page = child;
			}
		}
		assertNotNull(page);
		page.findViewById(R.id.image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(link, top(WebViewFragment.class).getUrl());
	}

	@Test
	public void editInTheOwnersMenuOpensTheCastEditor() throws Exception {
		HomeFragment feed = openHome("tester");
		// a nickname is needed to write (Splash saves the logged-in user's)
		PreferenceManager.getInstance(home).save("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", "Tester");
		int castId = newestOf("tester");
		row(feed, castId).findViewById(R.id.home_list_item_cast_creater_more).performClick();
		// Index 1 in the owner's menu is edit.
		shadowOf(shownDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		top(CastEditFragment.class);
		// the editor loads the cast it was given
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.CAST_DETAIL) > 0, SERVER));
		assertEquals(String.valueOf(castId), ApiServer.lastParams(ApiServer.CAST_DETAIL).get("id"));
	}
}
