/*
 * Each test opens one seeded cast, found by the start of its message or by having an event,
 * through the home feed or a push intent, acts on the detail's views, and compares what the screen
 * shows with what ApiServer recorded or holds. setUp and tearDown end the process around each
 * test, so screens, server and login start fresh. The helpers read the comment ListView in two
 * ways: header and row build new views through the adapter for reading text, while liveHeader
 * takes the attached child, whose listeners act on the shown screen. Adapter position 0 is always
 * the header, so comment texts start at position 1.
 */
package com.lorvolia.m.app.component.group.fragment;

import static com.lorvolia.m.app.testing.CastScreens.castStartingWith;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.home.fragment.HomeFragment;
import com.lorvolia.m.app.component.notification.NotificationPayload;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.CastScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The cast detail as the logged-in tester reaches it: a row of the home feed (or a push), then the
 * detail and its comments from the API stand-in server, older comments, like, deleting, an event
 * entry, the winners, the photo pager and an attached file.
 */
@RunWith(RobolectricTestRunner.class)
public class CastDetailsFragmentTest {

	/**
	 * One day in milliseconds, used to place an event period entirely in the past.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/** Looper time given to a wait for the server (each 100 ms of it takes at least 20 ms of real time). */
	private static final long WAIT = 30000;

	private LorvoliaApplicaiton app;
	private CastScreens screens;
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		// a new process: nothing left by the activities of earlier test classes
		AppState.endProcess();
		AppFlow.startServer();
		app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
		// The detail screen starts the Facebook SDK (sharing), which needs an app id.
		FacebookSdk.setApplicationId("0");
		screens = CastScreens.homeAfterLogin();
		// Kept for the fragment stack read by top() and for the action bar and started intents in
		// the pager and file tests.
		home = screens.home;
	}

	@After
	public void tearDown() throws Exception {
		if (screens != null) {
			screens.close();
		}
		AppState.endProcess();
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void aFeedRowOpensTheCastWithItsPhotoLikesAndComments() {
		Store.Cast cast = castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);

		View header = header(detail);
		assertEquals(cast.message, text(header, R.id.detail_top_cast_creater_message));
		// The header's like count as text, for the likes this cast is seeded with.
		assertEquals("3", text(header, R.id.detail_top_cast_creater_like));
		ViewGroup photos = header.findViewById(R.id.detail_top_cast_creater_attachment_layout);
		assertEquals(View.VISIBLE, photos.getVisibility());
		assertEquals(1, photos.getChildCount());
		// Every stored comment is shown, in the server's order; compare the Sapporo cast below,
		// where only the newest ten are.
		assertEquals(messages(ApiServer.comments(cast.id)), shownComments(detail));
		// The detail request carries the logged-in app's session token.
		assertEquals(app.getSessionToken(), ApiServer.lastParams(ApiServer.CAST_DETAIL).get("token"));
	}

	@Test
	public void olderCommentsComeBeforeTheNewestTen() {
		// a push about a new comment on the tester's Sapporo cast (12 comments)
		Store.Cast cast = castStartingWith("Packing list for Sapporo");
		CastDetailsFragment detail = openByPush(cast);
		List<String> all = messages(ApiServer.comments(cast.id));
		// Twelve comments: the first page holds the newest ten, indices 2 to 11, hence subList(2,
		// 12).
		assertEquals(all.subList(2, 12), shownComments(detail));
		View loadMore = header(detail).findViewById(R.id.loacMoreLayout);
		assertEquals(View.VISIBLE, loadMore.getVisibility());

		loadMore.performClick();
		// 13 is the header row plus all twelve comments.
		assertTrue(AppFlow.runUntil(() -> adapterCount(detail) == 13, WAIT));
		// The older-page request passes the id of the oldest comment shown so far, index 2, as
		// lid.
		assertEquals(String.valueOf(ApiServer.comments(cast.id).get(2).id), ApiServer.lastParams(ApiServer.COMMENT_LIST).get("lid"));
		assertEquals(all, shownComments(detail));
		// The header is read again after the load; with no older comments left, the button hides.
		assertEquals(View.GONE, header(detail).findViewById(R.id.loacMoreLayout).getVisibility());
	}

	@Test
	public void likeAndUnlikeAreSavedOnTheServer() {
		Store.Cast cast = castStartingWith("Hello from the test account");
		CastDetailsFragment detail = screens.openFromHome(cast);
		// liveHeader, not header: the click must reach the listener of the checkbox on screen.
		CheckBox like = liveHeader(detail).findViewById(R.id.detail_top_cast_creater_like);
		assertEquals("1", like.getText().toString());

		like.performClick();
		// cast.likes is the server's record, so the wait ends once the like request has been
		// handled.
		assertTrue(AppFlow.runUntil(() -> cast.likes.contains("tester"), WAIT));
		assertEquals("2", like.getText().toString());
		// A like is sent as likeYN=Y.
		assertEquals("Y", ApiServer.lastParams(ApiServer.CAST_LIKE).get("likeYN"));

		like.performClick();
		assertTrue(AppFlow.runUntil(() -> !cast.likes.contains("tester"), WAIT));
		assertEquals("1", like.getText().toString());
	}

	@Test
	public void onlyOnesOwnCommentCanBeDeleted() {
		Store.Cast cast = castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);
		EditText input = detail.getView().findViewById(R.id.msg_board_topic_comment_edit);
		input.setText("Thanks, noted!");
		detail.getView().findViewById(R.id.message_topic_comment_send).performClick();
		assertTrue(AppFlow.runUntil(() -> shownComments(detail).contains("Thanks, noted!"), WAIT));
		int count = ApiServer.comments(cast.id).size();

		// another user's comment offers nothing
		row(detail, 1).performLongClick();
		// shownDialog returns null unless a dialog is showing, so this proves no menu opened.
		assertNull(shownDialog());

		// The tester's comment is the last one, at adapter position count, because position 0 is
		// the header.
		row(detail, count).performLongClick();
		// Item 0 of the comment menu deletes it.
		shadowOf(shownDialog()).clickOnItem(0);
		assertTrue(AppFlow.runUntil(() -> !shownComments(detail).contains("Thanks, noted!"), WAIT));
		assertEquals(count - 1, ApiServer.comments(cast.id).size());
	}

	@Test
	public void aVoteIsEnteredAsAComment() {
		Store.Cast cast = eventCast();
		CastDetailsFragment detail = screens.openFromHome(cast);
		View view = detail.getView();
		assertEquals(View.VISIBLE, view.findViewById(R.id.message_input_area_event_custom).getVisibility());
		view.findViewById(R.id.message_input_area_event_custom_open).performClick();
		ViewGroup choices = view.findViewById(R.id.radioGroup);
		// The event's input area offers three choices.
		assertEquals(3, choices.getChildCount());

		// The second choice; the entry message is then checked for the same word.
		CheckBox osaka = choices.getChildAt(1).findViewById(R.id.singleCheckBox);
		osaka.performClick();
		view.findViewById(R.id.message_input_area_event_custom_send).performClick();
		// The entry is recorded on the server's event before the screen is checked.
		assertTrue(AppFlow.runUntil(() -> cast.event.entries.size() == 1, WAIT));
		assertEquals("tester", cast.event.entries.get(0).loginId);
		assertTrue(cast.event.entries.get(0).message.contains("오사카"));
		// The vote also appears on the detail as its only comment.
		assertTrue(AppFlow.runUntil(() -> shownComments(detail).size() == 1, WAIT));
		assertTrue(shownComments(detail).get(0).contains("오사카"));
	}

	@Test
	public void theWinnersOpenAfterTheEventEnds() {
		Store.Cast cast = eventCast();
		long now = System.currentTimeMillis();
		// The period runs from ten days ago to one day ago, so the event has ended when the detail
		// opens.
		ApiServer.setEventPeriod(cast.id, now - 10 * DAY, now - DAY);
		ApiServer.setEventResult(cast.id, "Winners: skyhopper, mina_trip", "winners.png");
		CastDetailsFragment detail = screens.openFromHome(cast);
		TextView status = liveHeader(detail).findViewById(R.id.detail_top_cast_creater_status);
		assertEquals(View.VISIBLE, status.getVisibility());

		status.performClick();
		// Lets the fragment transaction commit before top() reads the stack.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment top = top();
		assertTrue(top instanceof CastCheckEventFragment);
		assertEquals("Winners: skyhopper, mina_trip", text(top.getView(), R.id.check_event_text));
		assertEquals(View.VISIBLE, top.getView().findViewById(R.id.check_event_image).getVisibility());
	}

	@Test
	public void aPhotoOpensInThePagerAndIsSavedToPictures() throws Exception {
		// a device with its shared storage mounted (Robolectric's default has none)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Store.Cast cast = castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);
		liveHeader(detail).findViewById(R.id.forum_selected_attachment_img_user_photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(top() instanceof CastImagePagerViewFragment);

		// On the pager, the action bar's right button saves the shown photo.
		home.findViewById(R.id.action_bar_custom_base_action_right).performClick();
		Store.StoredFile photo = cast.files.get(0);
		// Expected path under the external storage root, named after the stored file.
		File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Lorvolia/" + photo.name);
		// Polled by length because the save finishes after the click returns; the bytes are
		// compared once the length matches.
		assertTrue(AppFlow.runUntil(() -> saved.length() == photo.data.length, WAIT));
		assertArrayEquals(photo.data, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void anAttachedFileIsDownloadedAndHandedToAViewer() throws Exception {
		Store.Cast cast = castStartingWith("Route guide");
		CastDetailsFragment detail = screens.openFromHome(cast);
		liveHeader(detail).findViewById(R.id.forum_selected_attachment_img_user_photo).performClick();

		// A one-element array lets the lambda pass out the intent it found.
		Intent[] view = new Intent[1];
		assertTrue(AppFlow.runUntil(() -> (view[0] = shadowOf(home).getNextStartedActivity()) != null, WAIT));
		assertEquals(Intent.ACTION_VIEW, view[0].getAction());
		// the viewer gets the app's content address of the file, and permission to read it
		assertEquals("content", view[0].getData().getScheme());
		assertEquals("summer_schedule.pdf", view[0].getData().getLastPathSegment());
		// The intent grants the viewer read access to its content URI.
		assertTrue((view[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The URI's last segment names a copy in the cache directory, which must hold the stored
		// bytes.
		File file = new File(home.getCacheDir(), view[0].getData().getLastPathSegment());
		assertArrayEquals(cast.files.get(0).data, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void deletingOnesOwnCastClosesTheDetail() {
		Store.Cast cast = castStartingWith("Hello from the test account");
		CastDetailsFragment detail = screens.openFromHome(cast);
		liveHeader(detail).findViewById(R.id.detail_top_cast_creater_more).performClick();
		// Item 2 of the more menu deletes the cast.
		shadowOf(shownDialog()).clickOnItem(2);

		// The detail leaves the fragment stack once the deletion is done, and the server no longer
		// has the cast.
		assertTrue(AppFlow.runUntil(() -> !detail.isAdded(), WAIT));
		assertNull(ApiServer.cast(cast.id));
	}

	@Test
	public void aHashtagTappedInTheCastListsTheCastsWithIt() {
		Store.Cast cast = castStartingWith("First time flying to Bangkok");
		CastDetailsFragment detail = screens.openFromHome(cast);
		TextView message = liveHeader(detail).findViewById(R.id.detail_top_cast_creater_message);

		// a finger down and up on "#travel" in the shown text (its link movement handles the span)
		Layout layout = message.getLayout();
		// Aiming 3 characters into "#travel" keeps the tap inside the word, off its leading edge.
		int offset = message.getText().toString().indexOf("#travel") + 3;
		int line = layout.getLineForOffset(offset);
		// x is the offset's horizontal position plus left padding; y is the middle of its line
		// plus top padding.
		float x = message.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
		float y = message.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
		message.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 10 ms after the down at the same point, making a short tap.
		message.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();

		HomeFragment tagged = (HomeFragment) top();
		List<Integer> expected = new ArrayList<Integer>();
		for (Store.Cast c : ApiServer.casts()) {
			if (c.hashtags.contains("travel")) {
				expected.add(c.id);
			}
		}
		// More than one tagged cast, so the feed must show a list, not a single match.
		assertTrue(expected.size() > 1);
		// The feed must list the tagged casts in the same order as ApiServer.casts().
		assertTrue(AppFlow.runUntil(() -> feedIds(tagged).equals(expected), WAIT));
		assertEquals("#travel", ApiServer.lastParams(ApiServer.CAST_HASHTAG_SEARCH).get("keyword"));
	}

	// ------------------------------------------------------------------ helpers

	private static Store.Cast eventCast() {
		// First cast in server order that has an event; the seed must hold at least one.
		for (Store.Cast cast : ApiServer.casts()) {
			if (cast.event != null) {
				return cast;
			}
		}
		throw new IllegalStateException("no event cast");
	}

	/** A tap on a push about the cast while the app runs: Home gets it as a new intent. */
	private CastDetailsFragment openByPush(Store.Cast cast) {
		// Delivered as newIntent to the running Home rather than as a new activity, with a payload
		// naming the cast id and the Cast component.
		screens.controller.newIntent(new Intent(app, HomeActivity.class)
				.putExtra(NotificationPayload.INTENT_EXTRA, "{\"id\":\"" + cast.id + "\",\"component\":\"Cast\"}"));
		return screens.loaded(cast);
	}

	private static List<Integer> feedIds(HomeFragment feed) {
		ListView list = feed.getView().findViewById(R.id.twaycast_topic_list);
		List<Integer> ids = new ArrayList<Integer>();
		// The null check in the loop condition yields an empty list until the feed's adapter
		// exists.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Skips items that are not Topic and topics for which isEmptyChk is true.
			if (item instanceof Topic && !((Topic) item).isEmptyChk()) {
				ids.add(((Topic) item).getId());
			}
		}
		return ids;
	}

	private Fragment top() {
		List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
		// The last fragment in the manager's list is taken as the top screen.
		return fragments.get(fragments.size() - 1);
	}

	private static ListView list(CastDetailsFragment detail) {
		return detail.getView().findViewById(R.id.comment_list);
	}

	private static int adapterCount(CastDetailsFragment detail) {
		// -1 when there is no fragment or adapter yet, so waits on a count stay false.
		return detail == null || list(detail).getAdapter() == null ? -1 : list(detail).getAdapter().getCount();
	}

	private static View row(CastDetailsFragment detail, int position) {
		ListView list = list(detail);
		// A fresh view from the adapter with no convertView, so it reflects current data even for
		// rows off screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** The header row as the adapter draws it. */
	private static View header(CastDetailsFragment detail) {
		return row(detail, 0);
	}

	/** The header row on the screen (its listeners act on the shown views). */
	private static View liveHeader(CastDetailsFragment detail) {
		return list(detail).getChildAt(0);
	}

	/** Texts of the comment rows, in the order shown. */
	private static List<String> shownComments(CastDetailsFragment detail) {
		List<String> texts = new ArrayList<String>();
		// Starts at 1 to skip the header; when adapterCount is -1 the loop adds nothing.
		for (int i = 1; i < adapterCount(detail); i++) {
			texts.add(text(row(detail, i), R.id.detail_top_cast_creater_message));
		}
		return texts;
	}

	private static List<String> messages(List<Store.Comment> comments) {
		List<String> texts = new ArrayList<String>();
		for (Store.Comment comment : comments) {
			texts.add(comment.message);
		}
		return texts;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static AlertDialog shownDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, so only one that is still showing counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}
}
