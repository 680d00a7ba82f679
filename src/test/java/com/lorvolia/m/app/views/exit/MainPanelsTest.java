/*
 * Runs three Robolectric checks on pieces of the main screen. The first two each run on a fresh
 * AppCompatActivity from host(): the exit landing and a settings row are added under
 * android.R.id.content and driven with performClick. After each click the main looper is idled so
 * that posted work finishes before the asserts. The inbox test works on Realm's default instance
 * directly. It writes twelve notifications, reads them back through RealmManager's
 * NotificationDao, deletes the last one in a transaction, and checks that the live list and a
 * fresh query both shrink.
 */
package com.lorvolia.m.app.views.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.data.setting.SettingItem;
import com.lorvolia.m.app.model.notification.Notification;
import com.lorvolia.m.app.model.notification.NotificationDao;
import com.lorvolia.m.app.views.CustomListRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * The main screen's panels hosted as MainActivity hosts them (added to its root layout): the exit
 * landing, a settings row, and the notification inbox's store.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPanelsTest {

	/**
	 * setup() takes the activity through create, start and resume. The empty FrameLayout set as
	 * content then gives each test a bare parent to add its panel to.
	 */
	private AppCompatActivity host() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		activity.setContentView(new FrameLayout(activity));
		return activity;
	}

	@Test
	public void theExitLandingShowsOverTheScreenAndATapClosesIt() {
		AppCompatActivity activity = host();
		ExitLanding exitLanding = new ExitLanding(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(exitLanding.getView());
		View layer = exitLanding.getView().findViewById(R.id.slidingLayer);
		// Before show() the sliding layer is expected to be GONE, not merely INVISIBLE, so it
		// takes no space over the screen.
		assertEquals(View.GONE, layer.getVisibility());

		exitLanding.show();
		assertTrue(exitLanding.isShowing());
		assertEquals(View.VISIBLE, layer.getVisibility());

		exitLanding.getView().findViewById(R.id.layoutSlide).performClick();
		// The close is checked only after the main looper has run whatever the tap posted, so a
		// hide that is done asynchronously still counts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exitLanding.isShowing());
		assertEquals(View.GONE, layer.getVisibility());
	}

	@Test
	public void aSwitchRowShowsItsTextsAndTellsItsListener() {
		AppCompatActivity activity = host();
		List<String> heard = new ArrayList<>();
		// cellType 1 is the case the asserts treat as a switch row: the switch is visible and the
		// arrow image is GONE.
		SettingItem item = SettingItem.builder()
				.titleVisibility(View.VISIBLE).title("App push")
				.descriptionVisibility(View.VISIBLE).description("Booking notices")
				.cellType(1)
				.listener((position, value) -> heard.add(position + ":" + value))
				.build();
		CustomListRow row = (CustomListRow) activity.getLayoutInflater().inflate(R.layout.row_custom_list, null);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(row);
		row.bind(item, 1);

		SwitchCompat toggle = row.findViewById(R.id.switchSetting);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.imgSettingArrow).getVisibility());
		assertEquals("App push", ((android.widget.TextView) row.findViewById(R.id.tvSettingTitle)).getText().toString());

		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(item.isChecked());
		// The listener's first argument prints as 1. bind and cellType both pass 1, so this assert
		// cannot tell which of them the position comes from.
		assertEquals("1:true", heard.get(0));
	}

	@Test
	public void theInboxListsTheStoredPushesAndADeleteRemovesOne() {
		Realm.getDefaultInstance().executeTransaction(realm -> {
			for (int i = 1; i <= 12; i++) {
				// The day part i % 9 + 1 runs 2 to 9 for i = 1..8, is 1 for i = 9, and wraps back
				// to 2 at i = 10. Several rows therefore share a day, and order cannot come from
				// the date string alone.
				realm.copyToRealm(new Notification("title " + i, "message%20" + i, "2026-12-0" + (i % 9 + 1), "/app/event/" + i));
			}
		});
		RealmManager realmManager = new RealmManager();
		RealmList<Notification> notifications = realmManager.get(NotificationDao.class).getNotifications();
		assertEquals(12, notifications.size());
		// The asserts expect insertion order: the newest row, title 12, is last in the DAO's list.
		assertEquals("title 12", notifications.get(notifications.size() - 1).getTitle());

		// as the inbox does for its first row (the newest push)
		Realm.getDefaultInstance().executeTransaction(realm -> notifications.deleteFromRealm(notifications.size() - 1));
		assertEquals(11, notifications.size());
		// A new DAO query also sees 11 rows with title 11 now last. This shows the row left the
		// store and not just this list object.
		RealmList<Notification> again = realmManager.get(NotificationDao.class).getNotifications();
		assertEquals(11, again.size());
		assertEquals("title 11", again.get(again.size() - 1).getTitle());
	}
}
