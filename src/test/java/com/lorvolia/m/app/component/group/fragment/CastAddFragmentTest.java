package com.lorvolia.m.app.component.group.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.lorvolia.m.app.LorvoliaApplicaiton;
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
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * A new cast from Home's floating "write" button, and the edit of one's own cast from its detail:
 * the stand-in server stores the multipart form and Home's list shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class CastAddFragmentTest {

	private static final long WAIT = CastScreens.WAIT;

	private LorvoliaApplicaiton app;
	private CastScreens screens;

	@Before
	public void setUp() throws Exception {
		AppState.endProcess();
		AppFlow.startServer();
		app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
		FacebookSdk.setApplicationId("0");
		screens = CastScreens.homeAfterLogin();
	}

	@After
	public void tearDown() throws Exception {
		if (screens != null) {
			screens.close();
		}
		AppState.endProcess();
	}

	@Test
	public void aNewCastWithAHashtagAndAPhotoHeadsTheHomeList() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Album.install();
		Album.photo("Camera", "wing.png");
		int before = ApiServer.casts().size();
		CastAddFragment add = openNewCast();

		message(add).setText("Wing view over Osaka #osaka");
		pickAlbumPhoto(add);
		screens.clickActionRight();

		assertTrue(AppFlow.runUntil(() -> ApiServer.casts().size() == before + 1 && !add.isAdded(), WAIT));
		Store.Cast cast = CastScreens.castStartingWith("Wing view over Osaka");
		assertEquals("tester", cast.loginId);
		assertTrue(cast.hashtags.contains("osaka"));
		assertEquals(1, cast.files.size());
		assertEquals(1, ApiServer.lastUploads(ApiServer.CAST_EDIT).size());
		assertTrue(AppFlow.runUntil(() -> screens.feedPosition(cast.id) >= 0 && firstCastInFeed() == cast.id, WAIT));
		assertEquals(View.VISIBLE, feedPhotos(cast.id));
	}

	@Test
	public void editingOnesOwnCastChangesTheTextAndDropsThePhoto() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Album.install();
		Album.photo("Camera", "wing.png");
		CastAddFragment add = openNewCast();
		message(add).setText("Wing view over Osaka #osaka");
		pickAlbumPhoto(add);
		screens.clickActionRight();
		assertTrue(AppFlow.runUntil(() -> !add.isAdded(), WAIT));
		Store.Cast cast = CastScreens.castStartingWith("Wing view over Osaka");
		CastDetailsFragment detail = screens.openFromHome(cast);

		assertEquals(View.VISIBLE, headerPhotos(detail));
		ListView list = detail.getView().findViewById(R.id.comment_list);
		list.getChildAt(0).findViewById(R.id.detail_top_cast_creater_more).performClick();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1); // edit
		CastEditFragment edit = (CastEditFragment) screens.top();
		View photos = edit.getView().findViewById(R.id.talk_attachments_parent);
		assertTrue(AppFlow.runUntil(() -> ((android.view.ViewGroup) photos).getChildCount() == 1
				&& message(edit).getText().toString().startsWith("Wing view over Osaka"), WAIT));

		((android.view.ViewGroup) photos).getChildAt(0).findViewById(R.id.mail_attachment_action).performClick();
		assertTrue(AppFlow.runUntil(() -> ((android.view.ViewGroup) photos).getChildCount() == 0, WAIT));
		message(edit).setText("Wing view over Kansai #osaka");
		screens.clickActionRight();

		assertTrue(AppFlow.runUntil(() -> cast.message.startsWith("Wing view over Kansai") && !edit.isAdded(), WAIT));
		assertEquals(0, cast.files.size());
		assertTrue(AppFlow.runUntil(() -> headerMessage(detail).startsWith("Wing view over Kansai"), WAIT));
		assertTrue(AppFlow.runUntil(() -> feedMessage(cast.id).startsWith("Wing view over Kansai"), WAIT));
		assertEquals(View.GONE, headerPhotos(detail));
		assertEquals(View.GONE, feedPhotos(cast.id));
	}

	@Test
	public void anEmptyTextIsNotSaved() {
		CastAddFragment add = openNewCast();
		message(add).setText("");
		screens.clickActionRight();

		AlertDialog alert = CastScreens.shownDialog();
		assertNotNull(alert);
		assertEquals(screens.home.getLocalizedString("alert_no_content", "내용을 입력하여 주세요."),
				shadowOf(alert).getMessage().toString());
		assertEquals(0, ApiServer.requestCount(ApiServer.CAST_EDIT));
		assertTrue(add.isAdded());
	}

	// ------------------------------------------------------------------ helpers

	private CastAddFragment openNewCast() {
		assertTrue(AppFlow.runUntil(() -> firstCastInFeed() > 0, WAIT));
		screens.home.findViewById(R.id.floatingActionButton_left).performClick();
		return (CastAddFragment) screens.top();
	}

	private static EditText message(CastEditFragment form) {
		return form.getView().findViewById(R.id.msg_board_topic_edit_message_edit);
	}

	/** The form's photo button, the album, its first picture, medium size. */
	private void pickAlbumPhoto(CastEditFragment form) {
		form.getView().findViewById(R.id.talk_write_bottom_attach).performClick();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1);
		PhotoFolderListFragment folders = (PhotoFolderListFragment) screens.top();
		ListView folderList = folders.getView().findViewById(R.id.file_storage_list);
		folderList.performItemClick(folderList.getAdapter().getView(0, null, folderList), 0, 0);
		MultiPhotoSelectFragment picker = (MultiPhotoSelectFragment) screens.top();
		GridView grid = picker.getView().findViewById(R.id.file_storage_photo_gridview);
		((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.checkBox1)).performClick();
		screens.clickActionRight();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1);
		assertTrue(AppFlow.runUntil(() -> screens.top() == form
				&& ((android.view.ViewGroup) form.getView().findViewById(R.id.talk_attachments_parent)).getChildCount() == 1, WAIT));
	}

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
		return position < 0 ? "" : String.valueOf(((Topic) feed.getAdapter().getItem(position)).getMessage());
	}

	/** Whether the cast's row in Home's feed shows its photo strip. */
	private int feedPhotos(int castId) {
		ListView feed = screens.home.findViewById(R.id.twaycast_topic_list);
		View row = feed.getAdapter().getView(screens.feedPosition(castId), null, feed);
		return row.findViewById(R.id.home_list_item_cast_creater_first_layout).getVisibility();
	}

	private static View header(CastDetailsFragment detail) {
		ListView list = detail.getView().findViewById(R.id.comment_list);
		return list.getAdapter().getView(0, null, list);
	}

	private static String headerMessage(CastDetailsFragment detail) {
		return ((TextView) header(detail).findViewById(R.id.detail_top_cast_creater_message)).getText().toString();
	}

	/** Whether the detail's header shows the cast's photos. */
	private static int headerPhotos(CastDetailsFragment detail) {
		return header(detail).findViewById(R.id.detail_top_cast_creater_attachment_layout).getVisibility();
	}
}
