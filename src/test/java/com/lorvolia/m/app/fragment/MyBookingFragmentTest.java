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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.lorvolia.m.app.testing.PostingWebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apistub.BookingApi;
import apistub.KotlinApi;
import io.realm.Realm;

/**
 * My booking as the main screen hosts it: a logged-in customer sees the server's reservations and
 * a tap loads the booking's page (after the web session is reset); a guest looks a booking up,
 * with a wrong booking number (the server's message) and a right one (the booking's page).
 *
 * lastLoad() reads the reservation pages the main screen's web view was asked to load
 * (PostingWebView); a session reset drops the screen's encrypted web session id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class MyBookingFragmentTest {

	private MainActivity main;

	@Before
	public void open() {
		KotlinApi.start();
		BookingScreen.host();
		// The main screen is opened with a region chosen (as the intro or region screen opens it).
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
	}

	private MyBookingFragment show() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.setEncWebSessionId("enc-session-1");
		MyBookingFragment myBooking = MyBookingFragment.Companion.newInstance();
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, myBooking).commitNow();
		idle();
		return myBooking;
	}

	/** The last page the main screen was asked to load. */
	private String lastLoad() {
		String page = "";
		for (String load : PostingWebView.of(main.getCustomWebView().getWebView()).loads()) {
			if (load.contains("/app/reservation/")) {
				page = load.replace("GET " + main.getString(R.string.kotlin_base_url), "");
			}
		}
		return page;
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
		runUntil(() -> !lastLoad().isEmpty());
		assertTrue(lastLoad(), lastLoad().matches("/app/reservation/reservationDetail\\?encPnrNumber=[^&]+&encGuestId=[^&]+&authByApp=Y"));
		assertEquals("", main.getEncWebSessionId());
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
		assertEquals("", lastLoad());

		((EditText) find.findViewById(R.id.editBookingFindNumber)).setText("K2L3M4");
		find.findViewById(R.id.btnBookingFindCheck).performClick();
		runUntil(() -> !lastLoad().isEmpty());
		// a guest's page carries no guest id, and no web session is reset
		assertTrue(lastLoad(), lastLoad().matches("/app/reservation/reservationDetail\\?encPnrNumber=[^&]+&authByApp=Y"));
		assertEquals("enc-session-1", main.getEncWebSessionId());
	}
}
