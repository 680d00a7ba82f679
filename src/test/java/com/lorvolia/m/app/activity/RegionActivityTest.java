package com.lorvolia.m.app.activity;

import static com.lorvolia.m.app.activity.IntroActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.region.Region;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.views.TwaySpinner;
import com.lorvolia.m.app.views.popup.HiddenPopup;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import apistub.KotlinApi;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

	@Before
	public void startServer() throws Exception {
		KotlinApi.start();
	}

	private RegionActivity open() throws Exception {
		RegionActivity region = Robolectric.buildActivity(RegionActivity.class).setup().get();
		Spinner regions = region.findViewById(R.id.spinnerRegion);
		runUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() > 0);
		return region;
	}

	@Test
	public void theRegionsShownAreTheServersListedOnes() throws Exception {
		RegionActivity region = open();
		Spinner regions = region.findViewById(R.id.spinnerRegion);
		assertEquals(3, regions.getAdapter().getCount());
		// The regions are expected in the server's order: KR, JP, VN.
		assertEquals("KR", ((Region) regions.getAdapter().getItem(0)).getRegionCode());
		assertEquals("JP", ((Region) regions.getAdapter().getItem(1)).getRegionCode());
		assertEquals("VN", ((Region) regions.getAdapter().getItem(2)).getRegionCode());
		Spinner languages = region.findViewById(R.id.spinnerLanguage);
		// Languages shown for the first region, KR.
		assertEquals(2, languages.getAdapter().getCount());
	}

	@Test
	public void confirmStoresTheChoiceAndOpensTheMainScreen() throws Exception {
		RegionActivity region = open();
		Spinner regions = region.findViewById(R.id.spinnerRegion);
		Spinner languages = region.findViewById(R.id.spinnerLanguage);
		// Picking JP (index 1) reloads the languages; JP is expected to offer 3.
		regions.setSelection(1);
		runUntil(() -> languages.getAdapter().getCount() == 3);
		settle();
		// Index 2, the third of JP's languages, is the one expected to be stored as ko-JP.
		languages.setSelection(2);
		settle();
		region.findViewById(R.id.btnConfirm).performClick();
		// The next activity is started after confirming, so the test waits until one is queued.
		runUntil(() -> shadowOf(region).peekNextStartedActivity() != null);

		Intent next = shadowOf(region).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("com.lorvolia.m.app.activity.MainActivity", next.getComponent().getClassName());
		UserInfo user = Realm.getDefaultInstance().where(UserInfo.class).findFirst();
		assertEquals("JP", user.getRegionCode());
		assertEquals("ko-JP", user.getLangCode());
		assertEquals("JPY", user.getCurrency());
		assertEquals("JP", Prefs.getString("SETTINGS_REGION", ""));
		assertEquals("retrieveAppVersion", lastPath().substring(lastPath().lastIndexOf('/') + 1));
	}

	@Test
	public void theRegionDropDownOpensAsHighAsItsRowsAskAndTakesAnEmptyList() throws Exception {
		RegionActivity region = open();
		TwaySpinner regions = region.findViewById(R.id.spinnerRegion);
		View row = regions.getAdapter().getView(0, null, regions);
		row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// three regions: two rows, raised by 200 px while that is at most 500 px
		int expected = 2 * row.getMeasuredHeight() + 200;
		// Two rows of at most 500 px give at most 700, so this guards that the rule in the comment
		// above applies to these rows.
		assertTrue(expected <= 700);
		regions.performClick();
		settle();
		// The drop-down is a PopupWindow, read from the application shadow's latest one.
		PopupWindow dropDown = shadowOf(region.getApplication()).getLatestPopupWindow();
		assertTrue(dropDown.isShowing());
		assertEquals(expected, dropDown.getHeight());
		dropDown.dismiss();

		// a list with nothing in it yet
		regions.setAdapter(new ArrayAdapter<>(region, android.R.layout.simple_spinner_item, new ArrayList<String>()));
		// The spinner takes an empty adapter without throwing, and its count is 0.
		assertEquals(0, regions.getAdapter().getCount());
	}

	/**
	 * 5 × 100 ms = 500 ms of main-looper time, with no real sleep.
	 */
	private static void settle() {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Reads the "path" member of the last received request; it needs at least one request, since
	 * with none the index is -1.
	 */
	private static String lastPath() {
		return KotlinApi.received().get(KotlinApi.received().size() - 1).get("path").getAsString();
	}

	@Test
	public void theHiddenServerSwitchRefusesAWrongPassword() throws Exception {
		RegionActivity region = open();
		View logo = region.findViewById(R.id.imgRegionLogo);
		// Six taps on the logo are what open the hidden popup in this test.
		for (int i = 0; i < 6; i++) {
			logo.performClick();
		}
		runUntil(() -> findPopup(region) != null && findPopup(region).getView() != null);
		HiddenPopup popup = findPopup(region);
		assertNotNull(popup);
		EditText password = popup.getView().findViewById(R.id.etHidden);
		password.setText("hidden000");
		popup.getView().findViewById(R.id.btnHiddenConfirm).performClick();
		settle();
		// A wrong password empties the field, leaves the popup in place and keeps the server menu
		// hidden.
		assertEquals("", password.getText().toString());
		assertTrue(popup.isAdded());
		assertEquals(View.GONE, region.findViewById(R.id.spinnerHiddenMenu).getVisibility());

		password.setText("hidden999");
		popup.getView().findViewById(R.id.btnHiddenConfirm).performClick();
		// The accepted password removes the popup, so the test waits for that before looking at
		// the server menu.
		runUntil(() -> !popup.isAdded());
		Spinner servers = region.findViewById(R.id.spinnerHiddenMenu);
		assertEquals(View.VISIBLE, servers.getVisibility());
		assertEquals(8, servers.getAdapter().getCount());
	}

	/**
	 * Returns the first HiddenPopup among the activity's fragments, or null if none is added yet.
	 */
	private static HiddenPopup findPopup(RegionActivity region) {
		for (Fragment f : region.getSupportFragmentManager().getFragments()) {
			if (f instanceof HiddenPopup) {
				return (HiddenPopup) f;
			}
		}
		return null;
	}
}
