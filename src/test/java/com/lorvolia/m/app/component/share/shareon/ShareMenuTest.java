/*
 * Each test shares one stored cast to one network along the same path. shareFromHome or
 * shareFromDetail opens the cast's menu. chooseNetwork then picks "share" and the network by its
 * localized label. After that the test either reads the intent the app started from the activity
 * shadow, or confirms a sign-in dialog and waits for SnsApi to record the post. For networks
 * reached by intent, the target app is first registered in the shadow package manager with
 * installApp or installActivity; withoutKakaoTalkNothingIsSentOrCounted covers the case where none
 * is. Counted shares are read per snsCode from ApiServer's stored cast, and a missing code counts
 * as zero. setUp and tearDown end the process around each test.
 */
package com.lorvolia.m.app.component.share.shareon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.facebook.FacebookSdk;
import com.kakao.auth.Session;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseModalFragment;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.CastScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import apistub.ApiServer;
import apistub.SnsApi;
import apistub.Store;

/**
 * Sharing a cast from the share menu of Home's feed and of the cast detail, as the logged-in tester
 * does: LINE and Instagram get an intent with the image saved for them, Naver blog, Twitter and
 * KakaoStory posts reach the networks' stand-ins (SnsApi) after their sign-in, KakaoTalk gets the
 * KakaoLink intent; each share the app reports is counted on the API stand-in server per snsCode.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuTest {

	/**
	 * The shared timeout from CastScreens that every wait in this class uses.
	 */
	private static final long WAIT = CastScreens.WAIT;
	/** A cast with a photo (by skyhopper), and the tester's own cast without one. */
	private static final String PHOTO_CAST = "Window seat sunrise";
	private static final String TEXT_CAST = "Hello from the test account";

	/**
	 * Owns the logged-in Home for one test; tearDown closes it.
	 */
	private CastScreens screens;
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		// Ending any earlier process first means each test starts from a fresh app state.
		AppState.endProcess();
		AppFlow.startServer();
		// The screens start the Facebook SDK (sharing), which needs an app id.
		FacebookSdk.setApplicationId("0");
		// The Kakao session is reset before the login and screens start, so the app uses a session
		// without an earlier test's callbacks.
		newKakaoSession();
		screens = CastScreens.homeAfterLogin();
		home = screens.home;
	}

	@After
	public void tearDown() throws Exception {
		// screens is still null if setUp failed before the login finished.
		if (screens != null) {
			screens.close();
		}
		AppState.endProcess();
	}

	// ------------------------------------------------------------------ intent shares

	@Test
	public void lineGetsTheSavedPhotoAndTheShareIsCounted() throws Exception {
		// Only the package is registered; the LINE intent is then addressed to that package.
		installApp("jp.naver.line.android");
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		// The key is looked up with the Korean text as its default label.
		shareFromHome(cast, "label_naver_line", "네이버 라인");

		Intent line = shadowOf(home).getNextStartedActivity();
		assertNotNull(line);
		assertEquals(Intent.ACTION_SEND, line.getAction());
		assertEquals("jp.naver.line.android", line.getComponent().getPackageName());
		assertEquals("image/jpeg", line.getType());
		// The image is reached through a content URI with a read grant, and the file name shows
		// which network it was saved for.
		File image = sharedPicture(line);
		assertEquals("line.png", image.getName());
		assertTrue("the photo is saved for LINE", image.length() > 0);
		// Each share is reported to ApiServer under the network's snsCode, "4" here.
		assertTrue(AppFlow.runUntil(() -> shares(cast, "4") == 1, WAIT));
	}

	@Test
	public void aCastWithoutPhotoGoesToLineAsText() throws Exception {
		installApp("jp.naver.line.android");
		Store.Cast cast = CastScreens.castStartingWith(TEXT_CAST);
		shareFromHome(cast, "label_naver_line", "네이버 라인");

		Intent line = shadowOf(home).getNextStartedActivity();
		assertEquals("text/plain", line.getType());
		// Without a photo, LINE gets text/plain: the message, a blank line and the app's sign.
		assertEquals(cast.message + "\n\n" + home.getString(R.string.app_name_sign), line.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(AppFlow.runUntil(() -> shares(cast, "4") == 1, WAIT));
	}

	@Test
	public void instagramGetsTheSavedPhotoFromTheDetail() throws Exception {
		ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/*");
		// The send intent must resolve to exactly this component, which takes ACTION_SEND with any
		// image type.
		installActivity(instagram, filter);
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		shareFromDetail(cast, "label_instagram", "인스타그램");

		Intent sent = shadowOf(home).getNextStartedActivity();
		assertNotNull(sent);
		assertEquals(instagram, sent.getComponent());
		File image = sharedPicture(sent);
		assertEquals("instagram.png", image.getName());
		assertTrue(image.length() > 0);
		assertTrue(AppFlow.runUntil(() -> shares(cast, "2") == 1, WAIT));
	}

	@Test
	public void kakaoTalkGetsTheMessageWithItsImage() throws Exception {
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("kakaolink");
		// A kakaolink: VIEW intent resolves only if some activity accepts that scheme.
		installActivity(new ComponentName("com.kakao.talk", "com.kakao.talk.activity.SplashActivity"), filter);
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		shareFromHome(cast, "label_kakao_talk", "카카오톡");

		Intent sent = shadowOf(home).getNextStartedActivity();
		assertNotNull(sent);
		assertEquals("kakaolink", sent.getData().getScheme());
		// The objs query parameter carries the message, the app sign and an image object.
		String objs = sent.getData().getQueryParameter("objs");
		assertTrue(objs, objs.contains(cast.message));
		assertTrue(objs, objs.contains(home.getString(R.string.app_name_sign)));
		assertTrue(objs, objs.contains("\"objtype\":\"image\""));
		assertTrue(AppFlow.runUntil(() -> shares(cast, "6") == 1, WAIT));
	}

	@Test
	public void withoutKakaoTalkNothingIsSentOrCounted() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		// No app accepts kakaolink here.
		HomeFragment feed = shareFromHome(cast, "label_kakao_talk", "카카오톡");

		// No intent is started, the toast shows the localized string "1", and even after 2 seconds
		// the cast has no counted shares.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(feed.getLocalizedString("1"), ShadowToast.getTextOfLatestToast());
		AppFlow.runUntil(() -> false, 2000);
		assertEquals(Collections.emptyMap(), ApiServer.cast(cast.id).shares);
	}

	// ------------------------------------------------------------------ Naver blog

	@Test
	public void naverBlogFromTheDetailPostsTextAndPhotoAfterTheSignIn() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		CastDetailsFragment detail = shareFromDetail(cast, "label_naver_blog", "네이버 블로그");
		// Confirms the NAVER sign-in dialog, which leads to the token request and then the blog
		// post.
		signIn("NAVER");

		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.NAVER).size() == 1, WAIT));
		SnsApi.Post post = SnsApi.posts(SnsApi.NAVER).get(0);
		// The post title is the first 20 characters of the cast's message.
		assertEquals(cast.message.substring(0, 20), post.title);
		assertTrue(post.text, post.text.startsWith("<div>" + cast.message + "<br><br>"));
		// The img src "#0" points at the first uploaded image, of which there is exactly one.
		assertTrue(post.text, post.text.endsWith(home.getString(R.string.app_name_sign) + "<br><br><img src=\"#0\"/></div>"));
		assertEquals(1, post.images.size());
		assertTrue(post.images.get(0).data.length > 0);
		// the detail hears the result (Home does not)
		sharedAndCounted(detail, "label_naver_blog", ", ", cast, "3");
		// After 2 more seconds there is still one toast and one CAST_SHARE request, so the share
		// is reported only once.
		AppFlow.runUntil(() -> false, 2000);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, ApiServer.requestCount(ApiServer.CAST_SHARE));
	}

	@Test
	public void naverBlogFromHomeSignsInOnceThenPostsAtOnce() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(TEXT_CAST);
		HomeFragment feed = shareFromHome(cast, "label_naver_blog", "네이버 블로그");
		signIn("NAVER");

		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.NAVER).size() == 1, WAIT));
		SnsApi.Post post = SnsApi.posts(SnsApi.NAVER).get(0);
		// A cast without a photo gives a body without an img tag and an empty image list.
		assertEquals("<div>" + cast.message + "<br><br>" + home.getString(R.string.app_name_sign) + "<br><br></div>", post.text);
		assertTrue(post.images.isEmpty());
		sharedAndCounted(feed, "label_naver_blog", ", ", cast, "3");

		// signed in now: the next share posts without asking
		shareFromHome(cast, "label_naver_blog", "네이버 블로그");
		// A second share shows no NAVER dialog, posts with the same token, asks for a token only
		// once and raises the count to 2.
		assertNull(naverDialog());
		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.NAVER).size() == 2, WAIT));
		assertEquals(post.token, SnsApi.posts(SnsApi.NAVER).get(1).token);
		assertEquals(1, SnsApi.requestCount("/naver/oauth2.0/token"));
		assertTrue(AppFlow.runUntil(() -> shares(cast, "3") == 2, WAIT));
	}

	@Test
	public void anEmptyBlogAnswerShowsTheFailureAndCountsNothing() throws Exception {
		// Makes the next blog write get an empty answer.
		SnsApi.emptyNextBlogAnswer();
		Store.Cast cast = CastScreens.castStartingWith(TEXT_CAST);
		HomeFragment feed = shareFromHome(cast, "label_naver_blog", "네이버 블로그");
		signIn("NAVER");

		// The failure toast is the label, ", " and the string read with an empty key and its
		// default.
		String failure = feed.getLocalizedString("label_naver_blog") + ", " + feed.getLocalizedString("", "공유에 실패했습니다.");
		assertTrue(AppFlow.runUntil(() -> failure.equals(ShadowToast.getTextOfLatestToast()), WAIT));
		assertEquals(1, SnsApi.requestCount("/naver/blog/writePost.json"));
		assertTrue(SnsApi.posts(SnsApi.NAVER).isEmpty());
		// On failure the share is never reported to ApiServer.
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_SHARE));
	}

	@Test
	public void aCancelledNaverSignInPostsNothing() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(TEXT_CAST);
		shareFromHome(cast, "label_naver_blog", "네이버 블로그");
		AlertDialog login = naverDialog();
		assertNotNull(login);
		login.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the cancel callback. The toast shows the error code and
		// description, and neither a token nor a post is requested.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("errorCode:user_cancel, errorDesc:the user cancelled the login", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SnsApi.requestCount("/naver/oauth2.0/token"));
		assertEquals(0, SnsApi.requestCount("/naver/blog/writePost.json"));
	}

	// ------------------------------------------------------------------ Facebook, Twitter, KakaoStory

	@Test
	public void facebooksShareScreenGetsTheMessageAndPhoto() throws Exception {
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		facebook.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
		// Any text/plain intent now resolves to this Facebook share activity.
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent().setType("text/plain"), facebook);
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		shareFromHome(cast, "label_facebook", "페이스북");

		// A one-slot array lets the lambda keep the intent it polled, because the intent is
		// started later, not during the tap.
		Intent[] sent = {null};
		assertTrue(AppFlow.runUntil(() -> (sent[0] = shadowOf(home).getNextStartedActivity()) != null, WAIT));
		assertEquals(Intent.ACTION_SEND, sent[0].getAction());
		// The intent is addressed by package, not by component.
		assertEquals("com.facebook.katana", sent[0].getPackage());
		assertEquals(cast.message + "\n\n" + home.getString(R.string.app_name_sign), sent[0].getStringExtra(Intent.EXTRA_TEXT));
		File image = sharedPicture(sent[0]);
		assertTrue(image.length() > 0);
		assertTrue(AppFlow.runUntil(() -> shares(cast, "0") == 1, WAIT));
	}

	@Test
	public void twitterPostsTextAndPhotoAfterTheSignIn() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		shareFromHome(cast, "label_twitter", "트위터");

		// the sign-in page opens in a dialog; the stand-in signs the user in and sends them back
		WebView page = signInPage();
		// The page first loads the authorize URL. Opening it without following redirects gives a
		// 302, whose Location is the callback.
		String authorize = shadowOf(page).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL(authorize).openConnection();
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		String callback = c.getHeaderField("Location");
		c.disconnect();
		// Passing the callback to the page's WebViewClient must return true, meaning the client
		// takes that URL itself; this completes the sign-in.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback));

		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.TWITTER).size() == 1, WAIT));
		SnsApi.Post tweet = SnsApi.posts(SnsApi.TWITTER).get(0);
		assertEquals(cast.message + "\n\n" + home.getString(R.string.app_name_sign), tweet.text);
		assertEquals(1, tweet.images.size());
		assertTrue(AppFlow.runUntil(() -> shares(cast, "1") == 1, WAIT));
	}

	@Test
	public void kakaoStoryPostsThePhotoAfterTheLogin() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(PHOTO_CAST);
		CastDetailsFragment detail = shareFromDetail(cast, "label_kakao_story", "카카오스토리");
		// The Kakao sign-in dialog is titled "Kakao".
		signIn("Kakao");

		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.KAKAO_STORY).size() == 1, WAIT));
		SnsApi.Post story = SnsApi.posts(SnsApi.KAKAO_STORY).get(0);
		assertEquals(cast.message + "\n\n" + home.getString(R.string.app_name_sign), story.text);
		assertEquals(1, story.images.size());
		// KakaoStory's success toast joins label and text with " ", while Naver blog uses ", ".
		sharedAndCounted(detail, "label_kakao_story", " ", cast, "5");
	}

	@Test
	public void kakaoStoryPostsANoteAndLaterSharesUseTheSession() throws Exception {
		Store.Cast cast = CastScreens.castStartingWith(TEXT_CAST);
		HomeFragment feed = shareFromHome(cast, "label_kakao_story", "카카오스토리");
		signIn("Kakao");

		String note = cast.message + "\n\n" + home.getString(R.string.app_name_sign);
		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.KAKAO_STORY).size() == 1, WAIT));
		assertEquals(note, SnsApi.posts(SnsApi.KAKAO_STORY).get(0).text);
		assertTrue(SnsApi.posts(SnsApi.KAKAO_STORY).get(0).images.isEmpty());
		String success = feed.getLocalizedString("label_kakao_story") + ", " + feed.getLocalizedString("toast_share_success");
		assertTrue(AppFlow.runUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), WAIT));

		// the session is open now: no login, one more note
		shareFromHome(cast, "label_kakao_story", "카카오스토리");
		// With the session open, the second share shows no dialog. The extra 2 seconds make sure
		// the count stays at exactly 2, and there is still only one token request.
		assertNull(CastScreens.shownDialog());
		assertTrue(AppFlow.runUntil(() -> SnsApi.posts(SnsApi.KAKAO_STORY).size() >= 2, WAIT));
		AppFlow.runUntil(() -> false, 2000);
		assertEquals(2, SnsApi.posts(SnsApi.KAKAO_STORY).size());
		assertEquals(1, SnsApi.requestCount("/kakao/oauth/token"));
	}

	// ------------------------------------------------------------------ helpers

	/** The picture an intent hands on: a content address of the app's, readable by the app it goes to. */
	private static File sharedPicture(Intent sent) {
		// The file name is the URI's last path segment, looked up under TempImages in external
		// storage.
		Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		return new File(new File(Environment.getExternalStorageDirectory(), "TempImages"), uri.getLastPathSegment());
	}

	/** The share menu of the cast's row in Home's feed, then the network with this label. */
	private HomeFragment shareFromHome(Store.Cast cast, String labelKey, String labelDefault) {
		// feedPosition stays negative until the cast appears in the feed; the one-slot array
		// carries the found position out of the lambda.
		int[] position = {-1};
		assertTrue("the cast is in the feed", AppFlow.runUntil(() -> (position[0] = screens.feedPosition(cast.id)) >= 0, WAIT));
		ListView feedList = home.findViewById(R.id.twaycast_topic_list);
		// The row is built through the adapter and its "more" button is clicked, so the row does
		// not have to be on screen.
		feedList.getAdapter().getView(position[0], null, feedList).findViewById(R.id.home_list_item_cast_creater_more).performClick();
		// The fragment on top is Home's feed, whose strings and toasts the caller checks.
		HomeFragment feed = (HomeFragment) home.lastFragment();
		chooseNetwork(feed, labelKey, labelDefault);
		return feed;
	}

	/** The cast's detail (from its feed row), its share menu, then the network with this label. */
	private CastDetailsFragment shareFromDetail(Store.Cast cast, String labelKey, String labelDefault) {
		// The first child of the detail's comment list is the cast itself, with its own "more"
		// button.
		CastDetailsFragment detail = screens.openFromHome(cast);
		ListView list = detail.getView().findViewById(R.id.comment_list);
		list.getChildAt(0).findViewById(R.id.detail_top_cast_creater_more).performClick();
		chooseNetwork(detail, labelKey, labelDefault);
		return detail;
	}

	/** "Share" (first in the cast menu), then the network. */
	private static void chooseNetwork(BaseModalFragment screen, String labelKey, String labelDefault) {
		AlertDialog menu = CastScreens.shownDialog();
		assertNotNull("the cast menu", menu);
		// Item 0 of the cast menu is "share", and it opens the network list.
		shadowOf(menu).clickOnItem(0);
		AlertDialog networks = CastScreens.shownDialog();
		assertNotNull("the networks", networks);
		// The label comes from the key, or from the default when the key has no text. The network
		// list is searched for it item by item.
		String label = screen.getLocalizedString(labelKey, labelDefault);
		for (int i = 0; i < networks.getListView().getCount(); i++) {
			if (label.equals(networks.getListView().getItemAtPosition(i).toString())) {
				shadowOf(networks).clickOnItem(i);
				// Idling runs the work queued by the click before the caller looks for intents or
				// dialogs.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no " + label + " in the share menu");
	}

	/** The sign-in dialog of the Naver or Kakao login stand-in, confirmed. */
	private static void signIn(String title) {
		AlertDialog login = CastScreens.shownDialog();
		assertNotNull("the " + title + " sign-in", login);
		// The exact title tells the Naver and Kakao sign-in dialogs apart.
		assertEquals(title, shadowOf(login).getTitle().toString());
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog naverDialog() {
		AlertDialog dialog = CastScreens.shownDialog();
		// Returns null when no dialog is shown or its title is not "NAVER"; String.valueOf also
		// lets a null title count as no match.
		return dialog != null && "NAVER".equals(String.valueOf(shadowOf(dialog).getTitle())) ? dialog : null;
	}

	/** The web view of the Twitter sign-in dialog, once its page is asked for. */
	private static WebView signInPage() {
		WebView[] page = {null};
		// Polls the latest shown dialog for a WebView as the first child of its content, and
		// requires that WebView to have loaded a URL.
		assertTrue("the sign-in page opens", AppFlow.runUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				return false;
			}
			ViewGroup content = dialog.findViewById(android.R.id.content);
			View child = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
			page[0] = child instanceof WebView ? (WebView) child : null;
			return page[0] != null && shadowOf(page[0]).getLastLoadedUrl() != null;
		}, WAIT));
		return page[0];
	}

	/** An installed app's activity that takes the filter's intents (in the default category). */
	private void installActivity(ComponentName activity, IntentFilter filter) throws Exception {
		// Implicit startActivity calls match only filters in the default category, so it is added
		// to every filter here.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(activity);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(activity, filter);
	}

	private void installApp(String packageName) {
		// The package and its application info carry the same name, which is all the package
		// manager needs to list it as installed.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(home.getPackageManager()).installPackage(info);
	}

	/**
	 * Waits for both the success toast, whose separator differs by network, and a count of exactly
	 * 1 for the snsCode.
	 */
	private static void sharedAndCounted(BaseModalFragment screen, String labelKey, String separator, Store.Cast cast, String snsCode) {
		String success = screen.getLocalizedString(labelKey) + separator + screen.getLocalizedString("toast_share_success");
		assertTrue(AppFlow.runUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), WAIT));
		assertTrue(AppFlow.runUntil(() -> shares(cast, snsCode) == 1, WAIT));
	}

	private static int shares(Store.Cast cast, String snsCode) {
		// A network that was never counted has no entry, which reads as 0.
		Integer count = ApiServer.cast(cast.id).shares.get(snsCode);
		return count == null ? 0 : count;
	}

	/**
	 * A new process's Kakao session: the stand-in's singleton would keep the callbacks and the
	 * application of an earlier test.
	 */
	private static void newKakaoSession() throws ReflectiveOperationException {
		// Reflection clears the callbacks collection and sets appContext to null on the existing
		// singleton.
		Session session = Session.getCurrentSession();
		Field callbacks = Session.class.getDeclaredField("callbacks");
		callbacks.setAccessible(true);
		((Collection<?>) callbacks.get(session)).clear();
		Field context = Session.class.getDeclaredField("appContext");
		context.setAccessible(true);
		context.set(session, null);
	}
}
