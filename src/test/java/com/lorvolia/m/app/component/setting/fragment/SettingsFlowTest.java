/*
 * Drives the drawer's settings and language screens on a Robolectric-hosted Home. It checks the
 * screens and what ApiServer and the preferences hold afterwards. drawerRow is the path into any
 * drawer screen: it opens the drawer, finds the group whose title equals a localized label,
 * scrolls it into view and clicks it. openSettings and openAbout build on drawerRow and wait for
 * the new fragment. openAbout also waits for a fresh version request. Request counts are taken
 * before an action and compared after it, so each wait only counts requests that action caused.
 */
package com.lorvolia.m.app.component.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.maneger.PreferenceManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.testing.AppFlow;
import com.lorvolia.m.app.testing.HomeFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** Settings and language from the drawer: push on/off, language switch, about (version, update, invite), logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest extends HomeFlow {

	/**
	 * The preference key where the app keeps the device's push status, "Y" or "N", read through
	 * pref.
	 */
	private static final String NOTIFICATION_STATUS = "com.lorvolia.m.app.PREF_KEY_NOTIFICATION_STATUS";

	/**
	 * A missing key reads as "", so checks for "Y" or "N" stay false until the app writes one.
	 */
	private String pref(String key) {
		return PreferenceManager.getInstance(home).read(key, "");
	}

	/**
	 * Collects each group's title through String.valueOf. It is used both to find a row's index
	 * and to check which language the drawer shows.
	 */
	private List<String> drawerTitles() {
		ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(R.id.slide_list)).getExpandableListAdapter();
		List<String> titles = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			titles.add(String.valueOf(adapter.getGroup(g)));
		}
		return titles;
	}

	/** Opens the drawer from the action bar, scrolls to the row with this title and taps it. */
	private void drawerRow(String title) {
		home.findViewById(R.id.action_bar_custom_base_action_left).performClick();
		// Lets the drawer open before its list is read.
		AppFlow.runUntil(() -> false, 1000);
		ExpandableListView list = home.findViewById(R.id.slide_list);
		int group = drawerTitles().indexOf(title);
		assertTrue("no drawer row " + title + " in " + drawerTitles(), group >= 0);
		// getFlatListPosition turns the group index into a flat position that also counts expanded
		// children; setSelection scrolls there.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.setSelection(flat);
		AppFlow.runUntil(() -> false, 300);
		// performItemClick needs the on-screen child. Its index is the flat position minus the
		// first visible one, so flat 7 with first visible 5 gives child 2.
		list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, group);
	}

	private SettingsListFragment openSettings() {
		// Keeping the previous top lets the wait require a new SettingsListFragment whose view is
		// already created, not one already on the stack.
		BaseFragment before = top();
		drawerRow(home.getLocalizedString("label_setting"));
		assertTrue(AppFlow.runUntil(() -> top() != before && top() instanceof SettingsListFragment && top().getView() != null, 3000));
		return (SettingsListFragment) top();
	}

	/** Settings' "about" row, until the server's version has been compared. */
	private SettingsAboutFragment openAbout() {
		// Counting first means the wait below needs a version request sent after this tap.
		int checks = ApiServer.requestCount(ApiServer.APP_VERSION);
		view(R.id.setting_about_lay).performClick();
		assertTrue(AppFlow.runUntil(() -> top() instanceof SettingsAboutFragment
				&& ApiServer.requestCount(ApiServer.APP_VERSION) > checks, 20000));
		// The extra second lets the app apply the version answer after the request has been
		// counted.
		AppFlow.runUntil(() -> false, 1000);
		return (SettingsAboutFragment) top();
	}

	@Test
	public void pushToggleReachesTheServerAndStaysOffAfterTheReRead() throws IOException {
		startHome(null);
		// The server records push status per device key, and this key must come back in the update
		// request.
		String deviceKey = AndroidDevice.getDeviceId(home);
		// Home read the device's push status on its first start
		assertTrue(AppFlow.runUntil(() -> "Y".equals(pref(NOTIFICATION_STATUS)), 20000));

		openSettings();
		CheckBox box = (CheckBox) view(R.id.setting_notif_noti_check);
		// The checkbox follows the status the settings screen reads from the server, so it is
		// waited for.
		assertTrue("push is on", AppFlow.runUntil(box::isChecked, 20000));
		// The toggle must cause one more status read and write "N" to preferences before the
		// request contents are checked.
		int reads = ApiServer.requestCount(ApiServer.NOTIFICATION_STATUS);
		box.performClick();
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.NOTIFICATION_STATUS) > reads
				&& "N".equals(pref(NOTIFICATION_STATUS)), 20000));
		// The update carried this device's key and receive=N, and the server's record for the
		// device is now "N".
		assertEquals(deviceKey, ApiServer.lastParams(ApiServer.NOTIFICATION_UPDATE).get("deviceKey"));
		assertEquals("N", ApiServer.lastParams(ApiServer.NOTIFICATION_UPDATE).get("receive"));
		assertEquals("N", ApiServer.device(deviceKey).notification);
		assertFalse(box.isChecked());

		// a new settings screen reads the status again: off
		home.onBackPressed();
		AppFlow.runUntil(() -> false, 500);
		// Counted after going back, so the wait below needs the new settings screen's own read.
		int reReads = ApiServer.requestCount(ApiServer.NOTIFICATION_STATUS);
		openSettings();
		assertTrue(AppFlow.runUntil(() -> ApiServer.requestCount(ApiServer.NOTIFICATION_STATUS) > reReads, 20000));
		// The extra second lets that read's answer reach the checkbox.
		AppFlow.runUntil(() -> false, 1000);
		assertFalse(((CheckBox) view(R.id.setting_notif_noti_check)).isChecked());
	}

	@Test
	public void switchingTheLanguageChangesTheDrawerAndTheTitles() {
		startHome(null);
		// Before the switch the labels are English.
		assertEquals("Settings", home.getLocalizedString("label_setting"));

		drawerRow(home.getLocalizedString("label_language"));
		assertTrue(AppFlow.runUntil(() -> top() instanceof SettingsLanguageFragment, 3000));
		ListView list = (ListView) view(R.id.settings_lang_list);
		// Waits up to 1000 ms for two language rows. The loop below finds Korean by its code
		// rather than by position; if several match, the last one wins.
		AppFlow.runUntil(() -> list.getChildCount() == 2, 1000);
		int korean = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if ("ko".equals(((Language) list.getAdapter().getItem(i)).getLanguageCode())) {
				korean = i;
			}
		}
		list.performItemClick(list.getChildAt(korean), korean, korean);
		AppFlow.runUntil(() -> false, 1000);

		// The choice is kept in LanguagePackManager, and getLocalizedString then returns the
		// Korean labels.
		assertEquals("ko", LanguagePackManager.getInstance(home).getSelectedLanguage().getLanguageCode());
		assertEquals("설정", home.getLocalizedString("label_setting"));
		assertTrue(drawerTitles().contains("설정"));
		assertTrue(drawerTitles().contains("언어"));
		assertFalse(drawerTitles().contains("Settings"));
		// back on Home, whose texts follow the switch
		assertEquals(home.getLocalizedString("label_ticket_reservation"), ((TextView) home.findViewById(R.id.txt_sticky_1)).getText().toString());

		openSettings();
		assertEquals("설정", text(R.id.setting_list_title));
		assertEquals("언어", text(R.id.setting_language_text));
		assertEquals("한국어", text(R.id.setting_language_text_current));
	}

	/** Update is offered only when the server's version is newer than the installed 1.0.0. */
	@Test
	public void aboutComparesTheVersionsAndOffersTheUpdate() {
		startHome(null);
		// The server now reports 1.0.1 for this package, which is newer than the installed 1.0.0.
		ApiServer.setVersion("1.0.1", "com.lorvolia.m.app", "");
		openSettings();
		openAbout();
		assertEquals("1.0.0", text(R.id.setting_about_version_text));
		// When the server has a newer version, the button is enabled and labelled
		// info_new_version. Tapping it opens the store page via a market: URL with the package id.
		Button update = (Button) view(R.id.setting_about_top_update_button);
		assertTrue(update.isEnabled());
		assertEquals(home.getLocalizedString("info_new_version"), update.getText().toString());
		update.performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.lorvolia.m.app", store.getDataString());

		// The server version is set back to 1.0.0 before going back, so the fresh check in
		// openAbout sees an equal version.
		ApiServer.setVersion("1.0.0", "com.lorvolia.m.app", "");
		home.onBackPressed();
		assertTrue(AppFlow.runUntil(() -> top() instanceof SettingsListFragment, 3000));
		openAbout();
		Button same = (Button) view(R.id.setting_about_top_update_button);
		// With equal versions the button is disabled and labelled info_lastest_version.
		assertFalse(same.isEnabled());
		assertEquals(home.getLocalizedString("info_lastest_version"), same.getText().toString());
	}

	@Test
	public void inviteCopiesTheMessageToTheClipboard() {
		startHome("tester");
		openSettings();
		openAbout();
		view(R.id.setting_send_message_linear).performClick();
		AlertDialog dialog = shownDialog();
		assertNotNull(dialog);
		String message = ((TextView) dialog.findViewById(R.id.tv_message_invite)).getText().toString();
		LorvoliaApplicaiton app = (LorvoliaApplicaiton) home.getApplication();
		// A non-blank display name keeps the contains check below meaningful.
		assertNotEquals("", app.getDisplayNameEn().trim());
		assertTrue(message.contains(app.getDisplayNameEn()));
		assertTrue(message.endsWith("https://play.google.com/store/apps/details?id=com.lorvolia.m.app"));

		// Copying puts the whole message in the first clip item, closes the dialog and shows a
		// toast.
		dialog.findViewById(R.id.btn_invite_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(dialog.isShowing());
		assertEquals(home.getLocalizedString("toast_invitation_message_copied"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheSession() {
		startHome("tester");
		LorvoliaApplicaiton app = (LorvoliaApplicaiton) home.getApplication();
		openSettings();
		// Logged in, the settings row reads label_log_out.
		assertEquals(home.getLocalizedString("label_log_out"), text(R.id.setting_login_text));

		view(R.id.setting_login_lay).performClick();
		// After the confirmation, the user id and login id are cleared along with the token,
		// auto-save becomes "N", the row flips to label_log_in and a logout toast is shown.
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppFlow.runUntil(() -> false, 500);

		assertEquals("", app.getSessionToken());
		assertEquals("", app.getUserId_2());
		assertEquals("", pref("com.lorvolia.m.app.PREF_KEY_SESSION_TOKEN"));
		assertEquals("", pref("com.lorvolia.m.app.PREF_KEY_LOGIN_ID"));
		assertEquals("N", pref("com.lorvolia.m.app.PREF_KEY_AUTO_SAVE"));
		assertEquals(home.getLocalizedString("label_log_in"), text(R.id.setting_login_text));
		assertEquals(home.getLocalizedString("toast_logout"), ShadowToast.getTextOfLatestToast());
	}
}
