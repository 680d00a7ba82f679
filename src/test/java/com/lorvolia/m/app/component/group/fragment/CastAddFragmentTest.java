package com.lorvolia.m.app.component.group.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.component.group.model.Topic;
import com.lorvolia.m.app.testing.Album;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.CastScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * A new cast from Home's floating "write" button, and the edit of one's own cast from its detail:
 * the stand-in server stores the multipart form and Home's list shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class CastAddFragmentTest {

	/**
	 * CastScreens' timeout, used for every wait here.
	 */
	private static final long WAIT = CastScreens.WAIT;

	private CastScreens screens;

	@Before
	public void setUp() throws Exception {
		AppState.endProcess();
		AppFlow.startServer();
		FacebookSdk.setApplicationId("0");
		screens = CastScreens.homeAfterLogin();
	}

	@After
	public void tearDown() throws Exception {
		// setUp can fail before screens is set; the check keeps tearDown from throwing then, so it
		// still ends the process.
		if (screens != null) {
			screens.close();
		}
		AppState.endProcess();
	}

	@Test
	public void aNewCastWithAHashtagAndAPhotoHeadsTheHomeList() throws Exception {
		Album.install();
		Album.photo("Camera", "wing.png");
		// Counted before the form opens, so a saved cast makes the stored list exactly one longer.
		int before = ApiServer.casts().size();
		CastAddFragment add = openNewCast();

		message(add).setText("Wing view over Osaka #osaka");
		pickAlbumPhoto(add);
		screens.clickActionRight();

		// Both must hold: the server has stored the cast and the form has been removed.
		assertTrue(AppFlow.runUntil(() -> ApiServer.casts().size() == before + 1 && !add.isAdded(), WAIT));
		Store.Cast cast = CastScreens.castStartingWith("Wing view over Osaka");
		assertEquals("tester", cast.loginId);
		assertTrue(cast.hashtags.contains("osaka"));
		// One picture is installed and pickAlbumPhoto checks every one, so exactly one file is
		// expected.
		assertEquals(1, cast.files.size());
		assertEquals(1, ApiServer.lastUploads(ApiServer.CAST_EDIT).size());
		// The new cast must be in the feed and also be its first cast.
		assertTrue(AppFlow.runUntil(() -> screens.feedPosition(cast.id) >= 0 && firstCastInFeed() == cast.id, WAIT));
		assertEquals(1, feedPhotos(cast.id));
	}

	@Test
	public void editingOnesOwnCastKeepsThePhotosLeftAndDropsTheOneRemoved() throws Exception {
		Album.install();
		Album.photo("Camera", "wing.png");
		Album.photo("Camera", "gate.png");
		CastAddFragment add = openNewCast();
		message(add).setText("Wing view over Osaka #osaka");
		pickAlbumPhoto(add);
		screens.clickActionRight();
		assertTrue(AppFlow.runUntil(() -> !add.isAdded(), WAIT));
		Store.Cast cast = CastScreens.castStartingWith("Wing view over Osaka");
		// Two pictures are installed here, and both were picked.
		assertEquals(2, cast.files.size());
		CastDetailsFragment detail = screens.openFromHome(cast);

		// the text changed, both photos left in place
		CastEditFragment edit = openEdit(detail, 2);
		message(edit).setText("Wing view over Kansai #osaka");
		screens.clickActionRight();
		assertTrue(AppFlow.runUntil(() -> cast.message.startsWith("Wing view over Kansai") && !edit.isAdded(), WAIT));
		assertEquals(2, cast.files.size());
		assertTrue(AppFlow.runUntil(() -> headerMessage(detail).startsWith("Wing view over Kansai"), WAIT));
		assertTrue(AppFlow.runUntil(() -> feedMessage(cast.id).startsWith("Wing view over Kansai"), WAIT));
		assertEquals(2, headerPhotos(detail));
		assertEquals(2, feedPhotos(cast.id));

		// the first photo removed
		String kept = cast.files.get(1).name;
		CastEditFragment again = openEdit(detail, 2);
		ViewGroup photos = again.getView().findViewById(R.id.talk_attachments_parent);
		// The first attachment's action button removes it from the form.
		photos.getChildAt(0).findViewById(R.id.mail_attachment_action).performClick();
		assertTrue(AppFlow.runUntil(() -> photos.getChildCount() == 1, WAIT));
		screens.clickActionRight();
		assertTrue(AppFlow.runUntil(() -> cast.files.size() == 1 && !again.isAdded(), WAIT));
		assertEquals(kept, cast.files.get(0).name);
		assertTrue(AppFlow.runUntil(() -> headerPhotos(detail) == 1 && feedPhotos(cast.id) == 1, WAIT));
	}

	@Test
	public void anEmptyTextIsNotSaved() {
		CastAddFragment add = openNewCast();
		message(add).setText("");
		screens.clickActionRight();

		AlertDialog alert = CastScreens.shownDialog();
		assertNotNull(alert);
		// Expected text is the localized alert_no_content, with the given Korean string as the
		// fallback.
		assertEquals(screens.home.getLocalizedString("alert_no_content", "내용을 입력하여 주세요."),
				shadowOf(alert).getMessage().toString());
		// Nothing reaches the server, and the form stays open.
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_EDIT));
		assertTrue(add.isAdded());
	}

	// ------------------------------------------------------------------ helpers

	private CastAddFragment openNewCast() {
		// Waits until the feed holds a cast, meaning Home has loaded, before tapping the floating
		// left button.
		assertTrue(AppFlow.runUntil(() -> firstCastInFeed() > 0, WAIT));
		screens.home.findViewById(R.id.floatingActionButton_left).performClick();
		return (CastAddFragment) screens.top();
	}

	/**
	 * Takes a CastEditFragment; the tests also pass a CastAddFragment, which must therefore be
	 * one.
	 */
	private static EditText message(CastEditFragment form) {
		return form.getView().findViewById(R.id.msg_board_topic_edit_message_edit);
	}

	/** The cast's more menu in its detail, "Edit": the form with the cast's text and its photos. */
	private CastEditFragment openEdit(CastDetailsFragment detail, int photos) {
		ListView list = detail.getView().findViewById(R.id.comment_list);
		// The detail's first list child is the cast's header row; its more button opens the menu.
		list.getChildAt(0).findViewById(R.id.detail_top_cast_creater_more).performClick();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1); // edit
		CastEditFragment edit = (CastEditFragment) screens.top();
		ViewGroup shown = edit.getView().findViewById(R.id.talk_attachments_parent);
		// The form loads the cast's text and photos, so the wait is for both the expected photo
		// count and the text.
		assertTrue(AppFlow.runUntil(() -> shown.getChildCount() == photos
				&& message(edit).getText().toString().startsWith("Wing view over"), WAIT));
		return edit;
	}

	/** The form's photo button, the album, all its pictures, medium size. */
	private void pickAlbumPhoto(CastEditFragment form) {
		// The attach button opens a menu; its item 1 leads to the album's folder list.
		form.getView().findViewById(R.id.talk_write_bottom_attach).performClick();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1);
		PhotoFolderListFragment folders = (PhotoFolderListFragment) screens.top();
		ListView folderList = folders.getView().findViewById(R.id.file_storage_list);
		// The first folder is opened.
		folderList.performItemClick(folderList.getAdapter().getView(0, null, folderList), 0, 0);
		MultiPhotoSelectFragment picker = (MultiPhotoSelectFragment) screens.top();
		GridView grid = picker.getView().findViewById(R.id.file_storage_photo_gridview);
		int count = grid.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			((CheckBox) grid.getAdapter().getView(i, null, grid).findViewById(R.id.checkBox1)).performClick();
		}
		screens.clickActionRight();
		// Item 1 is again chosen in the dialog shown after confirming.
		shadowOf(CastScreens.shownDialog()).clickOnItem(1);
		// Done once the form is on top again and shows one attachment per picked picture.
		assertTrue(AppFlow.runUntil(() -> screens.top() == form
				&& ((ViewGroup) form.getView().findViewById(R.id.talk_attachments_parent)).getChildCount() == count, WAIT));
	}

	/**
	 * Id of the first Topic row in Home's feed, skipping non-Topic rows. It returns -1 while the
	 * list or its adapter is missing or holds no Topic.
	 */
	private int firstCastInFeed() {
		ListView feed = screens.home.findViewById(R.id.twaycast_topic_list);
		if (feed == null || feed.getAdapter() == null) {
			return -1;
		}
		for (int i = 0; i < feed.getAdapter().getCount(); i++) {
			Object item = feed.getAdapter().getItem(i);
			if (item instanceof Topic) {
				return ((Topic) item).getId();
			}
		}
		return -1;
	}

	private String feedMessage(int castId) {
		ListView feed = screens.home.findViewById(R.id.twaycast_topic_list);
		int position = screens.feedPosition(castId);
		// "" when the cast is not in the feed; String.valueOf turns a null message into "null".
		return position < 0 ? "" : String.valueOf(((Topic) feed.getAdapter().getItem(position)).getMessage());
	}

	/** How many photos the cast's row in Home's feed shows (0 with its photo strip hidden). */
	private int feedPhotos(int castId) {
		ListView feed = screens.home.findViewById(R.id.twaycast_topic_list);
		// Call only after the cast is in the feed, so that feedPosition is 0 or more.
		View row = feed.getAdapter().getView(screens.feedPosition(castId), null, feed);
		return row.findViewById(R.id.home_list_item_cast_creater_first_layout).getVisibility() != View.VISIBLE ? 0
				: ((ViewGroup) row.findViewById(R.id.home_list_item_cast_creater_layout)).getChildCount();
	}

	private static View header(CastDetailsFragment detail) {
		ListView list = detail.getView().findViewById(R.id.comment_list);
		// Builds a fresh view for position 0 from the adapter, so it reflects the adapter's
		// current data rather than a child already laid out.
		return list.getAdapter().getView(0, null, list);
	}

	private static String headerMessage(CastDetailsFragment detail) {
		return ((TextView) header(detail).findViewById(R.id.detail_top_cast_creater_message)).getText().toString();
	}

	/** How many photos the detail's header shows (0 with its photos hidden). */
	private static int headerPhotos(CastDetailsFragment detail) {
		ViewGroup photos = header(detail).findViewById(R.id.detail_top_cast_creater_attachment_layout);
		return photos.getVisibility() != View.VISIBLE ? 0 : photos.getChildCount();
	}
}
