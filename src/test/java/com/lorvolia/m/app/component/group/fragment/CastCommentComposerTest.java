/*
 * Drives the cast detail's comment composer in Robolectric against the server that
 * AppFlow.startServer starts. Each test opens a seeded cast from the home feed after login, acts
 * on the composer views, then checks both the screen and what ApiServer recorded. setUp ends any
 * earlier process state before starting the server and logging in, and tearDown closes the
 * screens, stops the optional page server and ends the process again, so tests share nothing.
 * Every wait goes through AppFlow.runUntil with WAIT and is asserted true, so a timeout fails the
 * test. openPresets and servePage are shared steps: the first waits for a fresh preset-list
 * request, the second serves one HTML page on a free local port.
 */
package com.lorvolia.m.app.component.group.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.testing.Album;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.AppState;
import com.lorvolia.m.app.testing.CastScreens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The comment composer of the cast detail as the logged-in tester uses it: a photo from the album,
 * presets (add, use, delete, emoji refused), hashtag suggestions, a link preview and a location.
 */
@RunWith(RobolectricTestRunner.class)
public class CastCommentComposerTest {

	/**
	 * Same looper-time budget as CastScreens.WAIT; every runUntil call in this class is given it.
	 */
	private static final long WAIT = CastScreens.WAIT;

	private LorvoliaApplicaiton app;
	private CastScreens screens;
	/**
	 * Page server for the link preview test; it stays null unless servePage ran, which is why
	 * tearDown checks it before stopping.
	 */
	private HttpServer page;

	@Before
	public void setUp() throws Exception {
		// Ends whatever an earlier test left before the server starts, so the login below begins
		// from a fresh process.
		AppState.endProcess();
		AppFlow.startServer();
		app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
		// Set before homeAfterLogin so that the detail screens opened later find a Facebook app
		// id.
		FacebookSdk.setApplicationId("0");
		screens = CastScreens.homeAfterLogin();
	}

	@After
	public void tearDown() throws Exception {
		// setUp may have thrown before screens was assigned, so it can be null here.
		if (screens != null) {
			screens.close();
		}
		if (page != null) {
			// Stops the link page at once (zero delay); only the test that called servePage has
			// one.
			page.stop(0);
		}
		AppState.endProcess();
	}

	@Test
	public void aCommentWithAnAlbumPhotoReachesTheServer() throws Exception {
		// Two photos in two folders: the folder list below must show 2 rows, and opening the first
		// folder must show exactly 1 photo.
		Album.install();
		File photo = Album.photo("Camera", "gate5.png");
		Album.photo("Screenshots", "boarding.png");
		Store.Cast cast = CastScreens.castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);
		input(detail).setText("Our view from the gate");

		((LinearLayout) detail.getView().findViewById(R.id.talk_write_bottom_attach)).getChildAt(0).performClick();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1); // from the album
		PhotoFolderListFragment folders = (PhotoFolderListFragment) screens.top();
		ListView folderList = folders.getView().findViewById(R.id.file_storage_list);
		assertEquals(2, folderList.getAdapter().getCount());
		// Opens the first folder; since each folder holds one photo, the grid must show one cell.
		folderList.performItemClick(folderList.getAdapter().getView(0, null, folderList), 0, 0);
		MultiPhotoSelectFragment picker = (MultiPhotoSelectFragment) screens.top();
		GridView grid = picker.getView().findViewById(R.id.file_storage_photo_gridview);
		assertEquals(1, grid.getAdapter().getCount());
		((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.checkBox1)).performClick();
		// Confirms the picked photo through the action bar's right button, which brings up the
		// size choice.
		screens.clickActionRight();
		shadowOf(CastScreens.shownDialog()).clickOnItem(1); // medium size
		// Runs queued main-thread work so the picker has closed and the detail is back on top
		// before sending.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screens.top() instanceof CastDetailsFragment);

		detail.getView().findViewById(R.id.message_topic_comment_send).performClick();
		// Waits until the new comment is listed, then checks the server side of the same send.
		assertTrue(AppFlow.runUntil(() -> CastScreens.shownComments(detail).contains("Our view from the gate"), WAIT));
		// Exactly one file upload is recorded for the comment-add call, so the photo went with
		// this comment.
		assertEquals(1, ApiServer.lastUploads(ApiServer.COMMENT_ADD).size());
		List<Store.Comment> comments = ApiServer.comments(cast.id);
		// The newest comment is the last entry of the server's list for the cast.
		Store.Comment sent = comments.get(comments.size() - 1);
		assertEquals("Our view from the gate", sent.message);
		assertEquals(1, sent.files.size());
		assertTrue(sent.files.get(0).data.length > 0);
		// Sending must leave the picked album file in place.
		assertTrue(photo.exists());
	}

	@Test
	public void aPresetIsAddedUsedAndDeleted() {
		Store.Cast cast = CastScreens.castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);
		ListView presets = openPresets(detail);
		// rows counts the stored presets plus the trailing add row; with 3 presets there are 4
		// rows and the add row sits at index 3.
		int rows = presets.getAdapter().getCount();
		// the last row adds a preset
		presets.performItemClick(presets.getAdapter().getView(rows - 1, null, presets), rows - 1, 0);
		CastPresetAddFragment add = (CastPresetAddFragment) screens.top();
		// Presets stored before the add, so the new one is expected at index seeded of the
		// server's list.
		int seeded = ApiServer.presets("tester").size();
		((EditText) add.getView().findViewById(R.id.preset_add_text)).setText("See you at gate 5");
		screens.clickActionRight();
		// The save runs asynchronously, so the count is polled rather than checked once.
		assertTrue(AppFlow.runUntil(() -> ApiServer.presets("tester").size() == seeded + 1, WAIT));
		assertEquals("See you at gate 5", ApiServer.presets("tester").get(seeded).message);

		// back on the list, which shows it before the add row
		assertTrue(AppFlow.runUntil(() -> presets.getAdapter().getCount() == rows + 1, WAIT));
		// The new preset takes the add row's old index, rows - 1, and pushes the add row to index
		// rows; with 3 presets it lands at 3 and the add row moves to 4.
		int mine = rows - 1;
		assertEquals("See you at gate 5", ((com.lorvolia.m.app.component.group.model.Preset) presets.getAdapter().getItem(mine)).getMessage());
		// Tapping a preset row posts its text as a comment on the cast.
		presets.performItemClick(presets.getAdapter().getView(mine, null, presets), mine, 0);
		assertTrue(AppFlow.runUntil(() -> CastScreens.shownComments(detail).contains("See you at gate 5"), WAIT));

		ListView again = openPresets(detail);
		assertEquals(rows + 1, again.getAdapter().getCount());
		// ListView has no public call for an item long click, so the listener is invoked directly
		// with the row's view.
		again.getOnItemLongClickListener().onItemLongClick(again, again.getAdapter().getView(mine, null, again), mine, 0);
		// Item 0 of the long-click dialog deletes the preset.
		shadowOf(CastScreens.shownDialog()).clickOnItem(0);
		// Both sides must shrink back: the server list to seeded and the screen list to rows.
		assertTrue(AppFlow.runUntil(() -> ApiServer.presets("tester").size() == seeded && again.getAdapter().getCount() == rows, WAIT));
		// The text is checked too, since the size alone would not show which preset was removed.
		for (Store.Preset preset : ApiServer.presets("tester")) {
			assertTrue(!preset.message.equals("See you at gate 5"));
		}
	}

	@Test
	public void aPresetTheServerRefusedOnceCanBeSavedAgain() {
		ListView presets = openPresets(screens.openFromHome(CastScreens.castStartingWith("오사카 도톤보리")));
		int rows = presets.getAdapter().getCount();
		presets.performItemClick(presets.getAdapter().getView(rows - 1, null, presets), rows - 1, 0);
		CastPresetAddFragment add = (CastPresetAddFragment) screens.top();
		int seeded = ApiServer.presets("tester").size();
		((EditText) add.getView().findViewById(R.id.preset_add_text)).setText("See you at gate 5");
		// The next PRESET_ADD request fails with 5, and the dialog below must show the localized
		// string keyed by that same value.
		ApiServer.failNext(ApiServer.PRESET_ADD, 5);
		screens.clickActionRight();
		assertTrue(AppFlow.runUntil(() -> CastScreens.shownDialog() != null, WAIT));
		assertEquals(screens.home.getLocalizedString("5"), shadowOf(CastScreens.shownDialog()).getMessage().toString());
		// The refused save left the server list unchanged.
		assertEquals(seeded, ApiServer.presets("tester").size());

		// A second tap without retyping: the earlier refusal must not block a later request.
		screens.clickActionRight();
		assertTrue("the second save reaches the server",
				AppFlow.runUntil(() -> ApiServer.presets("tester").size() == seeded + 1, WAIT));
		// Two requests in all, the refused one and the retry.
		assertEquals(2, ApiServer.requestCount(ApiServer.PRESET_ADD));
	}

	@Test
	public void anEmojiInAPresetIsRefused() {
		CastDetailsFragment detail = screens.openFromHome(CastScreens.castStartingWith("오사카 도톤보리"));
		ListView presets = openPresets(detail);
		int rows = presets.getAdapter().getCount();
		presets.performItemClick(presets.getAdapter().getView(rows - 1, null, presets), rows - 1, 0);
		CastPresetAddFragment add = (CastPresetAddFragment) screens.top();
		int seeded = ApiServer.presets("tester").size();
		((EditText) add.getView().findViewById(R.id.preset_add_text)).setText("Boarding now \uD83D\uDE00");
		// No wait follows, because the refusal dialog must appear at once, before any request.
		screens.clickActionRight();

		android.app.AlertDialog refused = CastScreens.shownDialog();
		assertNotNull(refused);
		assertEquals(screens.home.getLocalizedString("8"), shadowOf(refused).getMessage().toString());
		// Zero PRESET_ADD requests shows the text is rejected in the app before anything is sent.
		assertEquals(0, ApiServer.requestCount(ApiServer.PRESET_ADD));
		assertEquals(seeded, ApiServer.presets("tester").size());
	}

	@Test
	public void typingAHashSuggestsTheCastsHashtags() {
		CastDetailsFragment detail = screens.openFromHome(CastScreens.castStartingWith("오사카 도톤보리"));
		EditText input = input(detail);
		input.setText("Next stop ");
		// The caret goes to the end first so the appended '#' is typed where the cursor is, which
		// opens the hashtag overlay.
		input.setSelection(input.length());
		input.getText().append("#");
		View overlay = detail.getView().findViewById(R.id.msg_topic_edit_hash_tag);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		EditText tag = detail.getView().findViewById(R.id.msg_board_topic_edit_message_hashtag);
		// Text typed into the overlay's own field; the request below carries it with the '#'
		// prefix, as "#sa".
		tag.getText().append("sa");

		ListView suggestions = detail.getView().findViewById(R.id.msg_board_topic_hash_tag_list);
		// Suggestions come from the server, so the adapter may still be null on the first polls.
		assertTrue(AppFlow.runUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 2, WAIT));
		assertEquals("#sa", ApiServer.lastParams(ApiServer.CAST_HASHTAG_LIST).get("hashtag"));
		List<String> tags = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			tags.add(((com.lorvolia.m.app.component.group.model.HashTag) suggestions.getAdapter().getItem(i)).getHashtag());
		}
		// Exactly these two tags, in this order.
		assertEquals(List.of("#sapporo", "#saga"), tags);

		// Picking the first suggestion puts "#sapporo" and a trailing space in place of the typed
		// '#', giving "Next stop #sapporo ", and hides the overlay.
		suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
		assertEquals("Next stop #sapporo ", input.getText().toString());
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void aLinkIsPreviewedWithItsPageTitleAndSentWithTheComment() throws Exception {
		// The page is served on this machine, so the preview fetch needs no outside network and
		// its title is known in advance.
		String url = servePage("<html><head><title>Gate 5 lounge guide</title></head><body>Open 24h</body></html>");
		Store.Cast cast = CastScreens.castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);

		((LinearLayout) detail.getView().findViewById(R.id.talk_write_bottom_link)).getChildAt(0).performClick();
		android.app.AlertDialog dialog = CastScreens.shownDialog();
		((EditText) dialog.findViewById(R.id.view_alert_dialog_edit_input)).setText(url);
		dialog.findViewById(R.id.btn_link_ok).performClick();
		// btn_link_next is polled until enabled, after the fetch that OK started, before it is
		// tapped.
		assertTrue(AppFlow.runUntil(() -> dialog.findViewById(R.id.btn_link_next).isEnabled(), WAIT));
		dialog.findViewById(R.id.btn_link_next).performClick();
		// Runs pending main-thread work so the link card is added before the attachment line is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout attachments = detail.getView().findViewById(R.id.message_attachments_line);
		assertEquals(View.VISIBLE, attachments.getVisibility());
		// The attachment line's first child is the link card.
		TextView title = attachments.getChildAt(0).findViewById(R.id.tv_link_attachment_title);
		assertEquals("Gate 5 lounge guide", title.getText().toString());

		input(detail).setText("Lounge tips");
		detail.getView().findViewById(R.id.message_topic_comment_send).performClick();
		assertTrue(AppFlow.runUntil(() -> CastScreens.shownComments(detail).contains("Lounge tips"), WAIT));
		List<Store.Comment> comments = ApiServer.comments(cast.id);
		Store.Comment sent = comments.get(comments.size() - 1);
		// Both the URL and the fetched page title go out with the comment.
		assertEquals(url, sent.linkUrl);
		assertEquals("Gate 5 lounge guide", sent.linkTitle);
	}

	@Test
	public void aPickedLocationComesBackAndShowsOnTheComment() {
		// Permission, an enabled GPS provider and a simulated fix are all set before the detail
		// opens, so the map screen has a location to return.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(35.6762);
		fix.setLongitude(139.6503);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(fix);
		Store.Cast cast = CastScreens.castStartingWith("오사카 도톤보리");
		CastDetailsFragment detail = screens.openFromHome(cast);

		((LinearLayout) detail.getView().findViewById(R.id.talk_write_bottom_share_location)).getChildAt(0).performClick();
		// The location button opens the map screen on top of the detail.
		assertTrue(screens.top() instanceof CastMapFragment);
		// The map's action-bar right button returns the picked location to the detail.
		screens.clickActionRight();
		assertTrue(screens.top() instanceof CastDetailsFragment);

		input(detail).setText("We are here");
		detail.getView().findViewById(R.id.message_topic_comment_send).performClick();
		assertTrue(AppFlow.runUntil(() -> CastScreens.shownComments(detail).contains("We are here"), WAIT));
		List<Store.Comment> comments = ApiServer.comments(cast.id);
		// The server stores the simulated fix as "latitude,longitude", joined by a comma.
		assertEquals("35.6762,139.6503", comments.get(comments.size() - 1).location);
		ListView list = detail.getView().findViewById(R.id.comment_list);
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// The last adapter row is the new comment, and its location marker must be visible.
		assertEquals(View.VISIBLE, row.findViewById(R.id.detail_top_cast_creater_location).getVisibility());
	}

	// ------------------------------------------------------------------ helpers

	private static EditText input(CastDetailsFragment detail) {
		return detail.getView().findViewById(R.id.msg_board_topic_comment_edit);
	}

	/** The composer's preset button, and the preset list once the server's presets are in. */
	private ListView openPresets(CastDetailsFragment detail) {
		// The request count before the tap lets the wait tell a new list load from an earlier one.
		int before = ApiServer.requestCount(ApiServer.PRESET_LIST);
		detail.getView().findViewById(R.id.message_topic_preset_add_view).performClick();
		CastPresetListFragment list = (CastPresetListFragment) screens.top();
		ListView presets = list.getView().findViewById(R.id.preset_list);
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.PRESET_LIST) > before
				&& presets.getAdapter() != null && presets.getAdapter().getCount() > 0, WAIT));
		// Idles the main looper so rows posted after the load are in the adapter before the caller
		// counts them.
		shadowOf(Looper.getMainLooper()).idle();
		return presets;
	}

	/** A page on this machine for the link preview. */
	private String servePage(String html) throws Exception {
		// Port 0 asks for any free port; the returned URL reads the real one back from getAddress.
		page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/lounge", exchange -> {
			byte[] body = html.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			// The length is the UTF-8 byte count, not the string length, so multi-byte characters
			// in a title are not cut off.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		page.start();
		return "http://127.0.0.1:" + page.getAddress().getPort() + "/lounge";
	}

}
