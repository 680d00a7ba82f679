/*
 * Drives the my-page screens of a Robolectric-hosted Home and checks what each screen shows and
 * what ApiServer received or now stores. openMyPage is the shared way in. It logs in through
 * startHome and taps the action bar's right button. It then waits until the profile nickname and
 * the coupon count are both drawn, so assertions only run after the profile answer is bound. Tests
 * that change server data, such as removing a leg or moving departure times, do it before
 * openMyPage, so the page loads the changed data. Screens are read through HomeFlow's top(),
 * view() and text(). AppFlow.runUntil advances the app until a condition holds or its timeout
 * ends.
 */
package com.lorvolia.m.app.component.mypage.faragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.HomeFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;
import apistub.Multipart;
import apistub.Store;

/** My page from Home's action bar "people": profile, booking, counts, profile edit, unread posts, logout. */
@RunWith(RobolectricTestRunner.class)
public class MyPageFlowTest extends HomeFlow {

	/** Logged in as the user, Home's action bar "people", until the profile's nickname and counts are shown. */
	private MyPageFragment openMyPage(String loginId) {
		startHome(loginId);
		// On Home, the right action-bar button opens my page; the two waits below are what make
		// the returned fragment usable.
		home.findViewById(R.id.action_bar_custom_base_action_right).performClick();
		String nickname = ApiServer.user(loginId).nickname;
		// Waiting for the server's nickname in profile_desc, not only for the fragment type,
		// ensures the profile answer has been bound and not just the empty layout.
		assertTrue("my page shows the profile", AppFlow.runUntil(() -> top() instanceof MyPageFragment
				&& nickname.equals(text(R.id.profile_desc)), 20000));
		// The counts come with the PROFILE_MYPAGE answer, so this wait needs both a recorded
		// request and a non-empty coupon count.
		assertTrue("my page data", AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.PROFILE_MYPAGE) > 0
				&& !text(R.id.profile_my_tway_using_coupon_count).isEmpty(), 20000));
		// The cast holds because the first wait only ends with a MyPageFragment on top.
		return (MyPageFragment) top();
	}

	@Test
	public void myPageShowsTheServersProfileBookingAndCounts() {
		openMyPage("tester");
		Store.Booking booking = ApiServer.bookings("tester").get(0);

		String token = ((LorvoliaApplicaiton) home.getApplication()).getSessionToken();
		// The profile request must carry the app's current session token, and the server must map
		// that token back to "tester".
		assertEquals(token, ApiServer.lastParams(ApiServer.PROFILE_MYPAGE).get("token"));
		assertEquals("tester", ApiServer.sessionUser(token));
		assertEquals("Kim Tester", text(R.id.profile_name));
		// With a booking, the flight row is visible: its title is the booking's PNR and its two
		// legs fill the up and down rows.
		assertEquals(View.VISIBLE, view(R.id.profile_second_row_my_air).getVisibility());
		assertEquals(booking.pnrNumber, text(R.id.profile_my_air_cal_title));
		assertEquals("Seoul (Gimpo)(GMP)~Jeju(CJU)", text(R.id.profile_my_air_up_title));
		assertEquals("Jeju(CJU)~Seoul (Gimpo)(GMP)", text(R.id.profile_my_air_down_title));
		assertTrue(text(R.id.profile_my_air_topic).startsWith("10 days"));
		assertEquals("2", text(R.id.profile_my_tway_using_coupon_count));
		// the Sapporo cast's last three comments are unread
		assertEquals("3", text(R.id.profile_my_tway_twaycast_unchecked_post_count));
	}

	@Test
	public void aUserWithoutBookingsSeesTheLowFareThatOpensTheAvailabilityPage() {
		openMyPage("skyhopper");
		// With no bookings the flight row is gone, and the direction row shows a route with its
		// one-way fare instead.
		assertEquals(View.GONE, view(R.id.profile_second_row_my_air).getVisibility());
		assertEquals("Seoul (Gimpo)~Jeju", text(R.id.profile_direction_title));
		assertEquals("19,000 KRW", text(R.id.profile_direction_one_way));

		// Tapping the direction row opens a WebViewFragment that posts the origin and destination
		// codes to the availability page.
		view(R.id.profile_second_row_direction).performClick();
		assertTrue(AppFlow.runUntil(() -> top() instanceof WebViewFragment, 3000));
		WebViewFragment web = (WebViewFragment) top();
		assertEquals("https://m.airline.example/booking/availabilityList.do", web.getUrl());
		assertEquals("origin=GMP&destination=CJU", web.getPostData());
	}

	/** A one-way booking: its one leg fills the up row and the rest of the page is still drawn. */
	@Test
	public void aOneWayBookingShowsItsFlight() {
		// Drops the second leg of the server's first booking before the page asks for it, so a
		// single leg remains.
		ApiServer.bookings("tester").get(0).legs.remove(1);
		openMyPage("tester");

		assertEquals("Seoul (Gimpo)(GMP)~Jeju(CJU)", text(R.id.profile_my_air_up_title));
		// A drawn coupon count shows the page still finished binding after the one-leg booking.
		assertEquals("2", text(R.id.profile_my_tway_using_coupon_count));
	}

	/** The trip leaves in 4 days: seats can still be chosen (more than 2 days), meals not (5 days or less). */
	@Test
	public void bookingRowsOpenTheReservationPageOrTheBlockDialog() {
		Store.Leg out = ApiServer.bookings("tester").get(0).legs.get(0);
		// The stored trip starts 10 days out, as the first test's "10 days" topic shows, and
		// moving it back 6 days gives the 4 days in the comment above. Both departure and arrival
		// move, so the flight keeps its length.
		out.departureAt -= TimeUnit.DAYS.toMillis(6);
		out.arrivalAt -= TimeUnit.DAYS.toMillis(6);
		openMyPage("tester");

		// At 4 days selection2 is refused: a list dialog opens whose first item is the
		// alert_block_in_5_days text.
		view(R.id.profile_my_air_selection2).performClick();
		assertNotNull(shownDialog());
		assertEquals(home.getLocalizedString("alert_block_in_5_days"),
				shownDialog().getListView().getAdapter().getItem(0).toString());
		// The dialog is dismissed so it is no longer shown when the next row is tapped.
		shownDialog().dismiss();

		// selection1 is still allowed at 4 days and opens reservationDetail with the booking's PNR
		// as the query.
		view(R.id.profile_my_air_selection1).performClick();
		assertTrue(AppFlow.runUntil(() -> top() instanceof WebViewFragment, 3000));
		assertEquals("https://m.airline.example/mypage/reservationDetail.do?pnrNumber=TW2K4Q",
				((WebViewFragment) top()).getUrl());
	}

	@Test
	public void profileEditSendsTheNicknameAndPhotoAndMyPageShowsThem() throws IOException {
		openMyPage("tester");
		view(R.id.profile_edit).performClick();
		assertTrue(AppFlow.runUntil(() -> top() instanceof MyPageEditFragment, 3000));
		EditText nickname = (EditText) view(R.id.profile_edit_newnickname);
		// The edit screen starts from the server's current nickname.
		assertEquals("Tester", nickname.getText().toString());
		nickname.setText("Sky Kim");

		// photo: album, then the crop, which writes the picture where the app asked
		view(R.id.profile_edit_image).performClick();
		// Item 1 of the picture-source dialog is the album choice, which starts an activity for a
		// result.
		shadowOf(shownDialog()).clickOnItem(1);
		// The album request is wrapped in a chooser. Returning a content URI as its result makes
		// the app start the crop request next.
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Uri output = crop.getParcelableExtra("output");
		// The crop must be told to write temp.jpg in external storage. No crop activity runs here,
		// so the test writes that file itself.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath(), output.getPath());
		// the app reads the cropped picture at half size: 120 x 90
		writeJpeg(new File(output.getPath()), 240, 180);
		// The crop result is delivered only after the file exists, so the app has a picture to
		// read.
		shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());

		// On the edit screen, the same right action-bar button saves. A successful save returns to
		// my page, which then shows the new nickname.
		home.findViewById(R.id.action_bar_custom_base_action_right).performClick();
		assertTrue("back on my page", AppFlow.runUntil(() -> top() instanceof MyPageFragment
				&& "Sky Kim".equals(text(R.id.profile_desc)), 20000));

		assertEquals("Sky Kim", ApiServer.lastParams(ApiServer.PROFILE_EDIT).get("nickname"));
		// Exactly one multipart upload, in the field "photo"; it is decoded with ImageIO to check
		// the 120 width the app produced.
		List<Multipart.Upload> uploads = ApiServer.lastUploads(ApiServer.PROFILE_EDIT);
		assertEquals(1, uploads.size());
		assertEquals("photo", uploads.get(0).field);
		java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(uploads.get(0).data));
		assertEquals(120, sent.getWidth());
		Store.User user = ApiServer.user("tester");
		assertEquals("Sky Kim", user.nickname);
		// The server stored a new thumb, and the app also wrote the new nickname to preferences
		// under the last-user key.
		assertNotEquals("", user.thumb);
		assertEquals("Sky Kim", PreferenceManager.getInstance(home).read("com.lorvolia.m.app.PREF_KEY_LAST_USER_NICNAME", ""));

		// my page shows the uploaded picture, loaded from the server's new thumb
		ImageView photo = (ImageView) view(R.id.profile_image);
		// The wait needs a BitmapDrawable that is 120 wide, so neither an earlier image nor a
		// non-bitmap drawable ends it early.
		assertTrue(AppFlow.runUntil(() -> shownBitmap(photo) != null && shownBitmap(photo).getWidth() == 120, 20000));
		assertEquals(90, shownBitmap(photo).getHeight());
	}

	/**
	 * Gives null both for no drawable and for a drawable that is not a BitmapDrawable, so runUntil
	 * can simply poll it.
	 */
	private static Bitmap shownBitmap(ImageView view) {
		Drawable drawable = view.getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/**
	 * Writes a blank RGB image of the given size as JPEG through ImageIO; only its dimensions
	 * matter to the checks.
	 */
	private static void writeJpeg(File file, int width, int height) throws IOException {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
		try (FileOutputStream out = new FileOutputStream(file)) {
			javax.imageio.ImageIO.write(image, "jpg", out);
		}
	}

	@Test
	public void aNicknameWithAnEmojiIsRefused() {
		openMyPage("tester");
		view(R.id.profile_edit).performClick();
		assertTrue(AppFlow.runUntil(() -> top() instanceof MyPageEditFragment, 3000));
		((EditText) view(R.id.profile_edit_newnickname)).setText("Sky\uD83D\uDE00");

		home.findViewById(R.id.action_bar_custom_base_action_right).performClick();
		// A condition that is always false just lets the app run for 1000 ms.
		AppFlow.runUntil(() -> false, 1000);

		assertNotNull(shownDialog());
		// The refusal is a dialog with the localized string "8". No PROFILE_EDIT request goes out,
		// the edit screen stays on top, and the server keeps the old nickname.
		assertEquals(home.getLocalizedString("8"), shadowOf(shownDialog()).getMessage().toString());
		assertEquals(0, ApiServer.requestCount(ApiServer.PROFILE_EDIT));
		assertTrue(top() instanceof MyPageEditFragment);
		assertEquals("Tester", ApiServer.user("tester").nickname);
	}

	@Test
	public void unreadPostsListTheUsersCastsWithUnreadComments() {
		openMyPage("tester");
		view(R.id.profile_my_tway_twaycast_unchecked_post_lay).performClick();
		assertTrue(AppFlow.runUntil(() -> top() instanceof UnCheckedPostFragment, 3000));
		ListView list = (ListView) view(R.id.unchecked_post_list);
		// The list's empty view being set is what marks the load as finished here; this wait
		// allows up to 30000 ms.
		assertTrue(AppFlow.runUntil(() -> list.getEmptyView() != null, 30000));

		assertEquals(1, list.getAdapter().getCount());
		Topic sapporo = (Topic) list.getAdapter().getItem(0);
		assertTrue(sapporo.getMessage().startsWith("Packing list for Sapporo"));
		// getView builds the row off-screen so its unread count can be read without scrolling.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("3", ((TextView) row.findViewById(R.id.mypage_unchecked_post_count)).getText().toString());
	}

	@Test
	public void logoutClearsTheSessionAndShowsTheLoggedOutPage() {
		openMyPage("tester");
		LorvoliaApplicaiton app = (LorvoliaApplicaiton) home.getApplication();
		view(R.id.profile_home_logout).performClick();
		// The positive button confirms the logout; the 500 ms run that follows lets the app apply
		// it.
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppFlow.runUntil(() -> false, 500);

		// The token is cleared both in the application and in preferences, and auto-save is set to
		// "N".
		assertEquals("", app.getSessionToken());
		assertEquals("", PreferenceManager.getInstance(app).read("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN", ""));
		assertEquals("N", PreferenceManager.getInstance(app).read("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE", ""));
		// The page switches to its logged-out layout: the login row and welcome are shown, the
		// flight row is gone and the logout button is hidden.
		assertEquals(View.VISIBLE, view(R.id.profile_second_row_login).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.profile_welcome).getVisibility());
		assertEquals(View.GONE, view(R.id.profile_second_row_my_air).getVisibility());
		assertFalse(view(R.id.profile_home_logout).isShown());
	}
}
