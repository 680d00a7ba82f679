package com.lorvolia.m.app.fragment;

import static com.lorvolia.m.app.testing.BookingScreen.idle;
import static com.lorvolia.m.app.testing.BookingScreen.row;
import static com.lorvolia.m.app.testing.BookingScreen.rows;
import static com.lorvolia.m.app.testing.BookingScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.fragment.mybooking.BookingCheckFragment;
import com.lorvolia.m.app.fragment.mybooking.BookingFindFragment;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.testing.PostingWebView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import apistub.BookingApi;
import apistub.KotlinApi;
import io.realm.Realm;

/**
 * My booking as the main screen hosts it: a logged-in customer sees the server's reservations and
 * a tap loads the booking's page (after the web session is reset); a guest looks a booking up,
 * with a wrong booking number (the server's message) and a right one (the booking's page).
 *
 * The tabs are opened from the main screen's bottom menu; lastLoad() reads what the main screen's
 * web view was asked to load (PostingWebView), as "GET path" on the API server's address. The
 * check-in tab's page goes to the main screen as its weblink, handed back to it as a new intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class MyBookingFragmentTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void open() {
		KotlinApi.start();
		BookingScreen.host();
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
		// a reservation check's cookies, which a customer's reservation page drops (resetSession)
		Prefs.putStringSet("pnrValidateCookieSession", new java.util.HashSet<>(java.util.Arrays.asList("pnr=1")));
	}

	/** The main screen, on the tab of the bottom menu's item (1 my booking, 2 check-in). */
	private Fragment showTab(int item, Class<?> type) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		runUntil(() -> tab() != null);
		main.selectFloatingMenu(item);
		runUntil(() -> type.isInstance(tab()));
		idle();
		return tab();
	}

	private Fragment tab() {
		return main.getSupportFragmentManager().findFragmentById(R.id.layoutNavigationViewPagerContainer);
	}

	private MyBookingFragment show() throws Exception {
		return (MyBookingFragment) showTab(1, MyBookingFragment.class);
	}

	/** The last page the main screen was asked to load, its path on the API server's address. */
	private String lastLoad() {
		List<String> loads = PostingWebView.of(main.getCustomWebView().getWebView()).loads();
		return loads.isEmpty() ? "" : loads.get(loads.size() - 1).replace(main.getString(R.string.kotlin_base_url), "");
	}

	private static boolean cookiesDropped() {
		return Prefs.getStringSet("pnrValidateCookieSession", new java.util.HashSet<>()).isEmpty();
	}

	private static void setUser(String token, String type) {
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setUserToken(token);
			user.setUserType(type);
		});
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T page(MyBookingFragment parent, Class<T> type) {
		for (Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.getView() != null) {
				return (T) f;
			}
		}
		return null;
	}

	@Test
	public void customerListsReservationsAndOpensOne() throws Exception {
		setUser(BookingApi.login("M1001"), UserInfo.USERTYPE_CUSTOMER);
		MyBookingFragment myBooking = show();
		runUntil(() -> page(myBooking, BookingCheckFragment.class) != null);
		assertEquals(MyBookingFragment.TAB_CUSTOMER, myBooking.getCurrentTabIndex());
		RecyclerView list = page(myBooking, BookingCheckFragment.class).getView().findViewById(R.id.recyclerReservation);
		runUntil(() -> list.getAdapter().getItemCount() == 3);
		assertEquals("A1B2C3, D4E5F6, G7H8J9", rows(list, R.id.tvPnrNumber));

		row(list, R.id.tvPnrNumber, "D4E5F6").performClick();
		runUntil(() -> lastLoad().contains("reservationDetail"));
		assertTrue(lastLoad(), lastLoad().matches("GET /app/reservation/reservationDetail\\?encPnrNumber=[^&]+&encGuestId=[^&]+&authByApp=Y"));
		assertTrue(cookiesDropped());
	}

	@Test
	public void guestLooksUpBookingWrongThenRight() throws Exception {
		setUser(null, UserInfo.USERTYPE_GUEST);
		MyBookingFragment myBooking = show();
		runUntil(() -> myBooking.getCurrentTabIndex() == MyBookingFragment.TAB_GUEST && page(myBooking, BookingFindFragment.class) != null);
		View find = page(myBooking, BookingFindFragment.class).getView();
		RecyclerView names = find.findViewById(R.id.recyclerBookingFind);
		BookingScreen.layout(names);
		((EditText) names.getChildAt(0).findViewById(R.id.editBookingFindLastName)).setText("Lee");
		((EditText) names.getChildAt(0).findViewById(R.id.editBookingFindFirstName)).setText("Junho");

		((EditText) find.findViewById(R.id.editBookingFindNumber)).setText("K2L3M5");
		find.findViewById(R.id.btnBookingFindCheck).performClick();
		runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("No booking matches the booking number and passenger name you entered.", shadowOf(alert).getMessage().toString());
		alert.dismiss();
		assertTrue(lastLoad(), !lastLoad().contains("reservationDetail"));

		((EditText) find.findViewById(R.id.editBookingFindNumber)).setText("K2L3M4");
		find.findViewById(R.id.btnBookingFindCheck).performClick();
		runUntil(() -> lastLoad().contains("reservationDetail"));
		// a guest's page carries no guest id, and no web session is reset
		assertTrue(lastLoad(), lastLoad().matches("GET /app/reservation/reservationDetail\\?encPnrNumber=[^&]+&authByApp=Y"));
		assertTrue(!cookiesDropped());
	}

	@Test
	public void checkInTabOpensTheCheckInPageOnTheWebSide() throws Exception {
		setUser(BookingApi.login("M1001"), UserInfo.USERTYPE_CUSTOMER);
		CheckInFragment checkIn = (CheckInFragment) showTab(2, CheckInFragment.class);
		RecyclerView list = checkIn.getView().findViewById(R.id.recyclerCheckInList);
		runUntil(() -> list.getAdapter().getItemCount() > 0);
		row(list, R.id.tvPnrNumber, "A1B2C3").findViewById(R.id.btnCheckInBorading).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		controller.newIntent(next);
		runUntil(() -> lastLoad().contains("checkinMain"));
		// on the web host (kotlin_web_url)
		assertTrue(lastLoad(), lastLoad().replace(main.getString(R.string.kotlin_web_url), "").matches("GET /app/checkin/checkinMain\\?encPnrNumber=[^&]+&encGuestId=[^&]+&authByApp=Y"));
	}
}
