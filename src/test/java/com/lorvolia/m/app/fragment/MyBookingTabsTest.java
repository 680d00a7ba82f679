/*
 * Each test sets the Realm user, adds one tab to a bare host activity with show(), acts on its
 * views and waits with runUntil for the asynchronous replies. A customer comes from a token
 * returned by BookingApi.login; a guest has a null token. Outcomes are read in two ways: the
 * message of the latest showing AlertDialog (alertMessage), and the "weblink" extra of the intent
 * the host started (weblink). One test skips the tabs and drives MyBookingPresenter through a
 * MyBookingView that only records its callbacks. Expectations tied to "today" need the test, the
 * app and BookingApi to agree on the day, which open() arranges.
 */
package com.lorvolia.m.app.fragment;

import static com.lorvolia.m.app.testing.BookingScreen.idle;
import static com.lorvolia.m.app.testing.BookingScreen.row;
import static com.lorvolia.m.app.testing.BookingScreen.rows;
import static com.lorvolia.m.app.testing.BookingScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.departure.Airport;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.fragment.departurearrival.FlightCheckFragment;
import com.lorvolia.m.app.fragment.departurearrival.LineCheckFragment;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import apistub.BookingApi;
import apistub.KotlinApi;
import io.realm.Realm;

/**
 * The check-in, departure/arrival and service tabs hosted as the main screen hosts them (a plain
 * activity holding the tab), talking through MyBookingPresenter to the API stand-in: a customer's
 * flights open for check-in and their check-in page, a guest's booking looked up with a wrong and a
 * right booking number, a flight's status by its number and a route's flights, and the services.
 * Web pages go to the main screen as its "weblink" (read from the activity started).
 */
@RunWith(RobolectricTestRunner.class)
public class MyBookingTabsTest {

	/**
	 * Replaced before each test. show() adds tabs into its content view, and weblink() reads the
	 * intents it started.
	 */
	private AppCompatActivity host;

	@Before
	public void open() throws InterruptedException {
		// The app (DayPicker), the stand-in (BookingApi) and this test each read today from the system
		// clock in the JVM's time zone: a test begun in the last two minutes of a day starts in the
		// next one, so that all three read the same day.
		LocalTime now = LocalTime.now();
		// The window is strictly after 23:58:00. At 23:59:10 the gap to LocalTime.MAX is about
		// 49.999 s, which toMillis truncates to 49999. Adding 1000 gives a sleep of 50999 ms, so
		// the test wakes at about 00:00:00.999 of the next day.
		if (now.isAfter(LocalTime.of(23, 58))) {
			Thread.sleep(Duration.between(now, LocalTime.MAX).toMillis() + 1000);
		}
		KotlinApi.start();
		host = BookingScreen.host();
	}

	/**
	 * BASIC_ISO_DATE gives eight digits (year, month, day) with no separators. This is the day
	 * format that setFlightStatus and pickDay take here.
	 */
	private static String today() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	/**
	 * Needs a UserInfo row to be present. If findFirst returned null, the transaction would fail
	 * with a NullPointerException. Guests pass a null token.
	 */
	private static void setUser(String token, String type) {
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setUserToken(token);
			user.setUserType(type);
		});
	}

	/**
	 * commitNow runs the add synchronously, so the tab's getView() is non-null on return. idle()
	 * then runs the main-looper work the tab posted while starting. The generic return type lets
	 * callers keep the concrete tab class.
	 */
	private <T extends Fragment> T show(T tab) throws InterruptedException {
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		idle();
		return tab;
	}

	/**
	 * getLatestAlertDialog still returns a dialog after it has been dismissed. Requiring isShowing
	 * keeps a dismissed alert from an earlier step from being read as the answer to the next one.
	 */
	private static String alertMessage() throws InterruptedException {
		runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("an alert", alert);
		return shadowOf(alert).getMessage().toString();
	}

	/** The web page the main screen was asked to load, or null. */
	private String weblink() {
		// getNextStartedActivity consumes the intent, so each started activity is returned once. A
		// null result means nothing was started since the last read, which is what
		// assertNull(weblink()) relies on.
		Intent started = shadowOf(host).getNextStartedActivity();
		if (started == null) {
			return null;
		}
		// A page started anywhere other than MainActivity fails here instead of returning some
		// other extra.
		assertEquals("com.lorvolia.m.app.activity.MainActivity", started.getComponent().getClassName());
		return started.getStringExtra("weblink");
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/**
	 * The view receives a two-element list: departure at index 0, arrival at index 1. Each Airport
	 * is built from a code and a display name.
	 */
	private static void route(TwayDepartureNArrivalView view, String dep, String depName, String arr, String arrName) {
		view.setDepartureNArrivalAirport(new ArrayList<>(Arrays.asList(new Airport(dep, depName), new Airport(arr, arrName))));
	}

	@Test
	public void customerSeesFlightsOpenForCheckInAndOpensCheckIn() throws Exception {
		setUser(BookingApi.login("M1001"), UserInfo.USERTYPE_CUSTOMER);
		CheckInFragment checkIn = show(CheckInFragment.newInstance());
		RecyclerView list = checkIn.getView().findViewById(R.id.recyclerCheckInList);
		runUntil(() -> list.getAdapter().getItemCount() > 0);

		// A customer lands on the list page of the flipper; a guest lands on PAGE_FORM (see the
		// guest test).
		assertEquals(CheckInFragment.PAGE_LIST, checkIn.viewFlipperCheckin.getDisplayedChild());
		// tomorrow's flight is open; the ones in 20 and 45 days are not
		assertEquals("A1B2C3", rows(list, R.id.tvPnrNumber));
		View rowA = row(list, R.id.tvPnrNumber, "A1B2C3");
		assertEquals("LV201", ((TextView) rowA.findViewById(R.id.tvFlightName)).getText().toString());
		assertEquals("2 passengers", ((TextView) rowA.findViewById(R.id.tvHeadCount)).getText().toString());

		rowA.findViewById(R.id.btnCheckInBorading).performClick();
		String page = weblink();
		assertNotNull(page);
		assertTrue(page, page.matches("http://localhost:\\d+/app/checkin/checkinMain\\?encPnrNumber=[^&]+&encGuestId=[^&]+&authByApp=Y"));

		// checked in (on the web): the row now opens the boarding pass and offers to cancel
		BookingApi.setCheckedIn("A1B2C3");
		// Reloads the list so the state set on BookingApi shows up. The row is looked up afresh,
		// not through rowA, because the reload may rebind or replace the row views.
		checkIn.onClickLayoutGoCheckInList();
		runUntil(() -> row(list, R.id.tvPnrNumber, "A1B2C3").findViewById(R.id.btnCheckInCancel).getVisibility() == View.VISIBLE);
		row(list, R.id.tvPnrNumber, "A1B2C3").findViewById(R.id.btnCheckInBorading).performClick();
		assertTrue(weblink().contains("/app/checkin/boardingPass?encPnrNumber="));
	}

	@Test
	public void guestLooksUpBookingWrongThenRight() throws Exception {
		setUser(null, UserInfo.USERTYPE_GUEST);
		CheckInFragment checkIn = show(CheckInFragment.newInstance());
		View root = checkIn.getView();
		assertEquals(CheckInFragment.PAGE_FORM, checkIn.viewFlipperCheckin.getDisplayedChild());
		// A guest has no list to go back to, so the link to it stays hidden.
		assertEquals(View.GONE, root.findViewById(R.id.layoutGoCheckInList).getVisibility());

		String inThreeDays = LocalDate.now().plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE);
		route(checkIn.viewDepartureNArrival, "ICN", "Seoul/Incheon", "KIX", "Osaka/Kansai");
		RecyclerView names = root.findViewById(R.id.recyclerCheckIn);
		BookingScreen.layout(names);
		// The name and the later booking number are typed in lower case. The second lookup gets
		// past the not-found alert, so case does not stop a match.
		type(names.getChildAt(0), R.id.editBookingFindLastName, "lee");
		type(names.getChildAt(0), R.id.editBookingFindFirstName, "Seoyeon");

		// wrong booking number: the server's message
		type(root, R.id.editCheckInNum, "ZZZ999");
		// Opens a CalendarPopup as a child fragment of the tab. idle() lets it attach before
		// pickDay searches for it.
		checkIn.onClickDepartureDate();
		idle();
		pickDay(checkIn, inThreeDays);
		// The date field shows the same label that ReservationAdapter.dayLabel makes for the
		// picked day.
		assertEquals(com.lorvolia.m.app.fragment.mybooking.ReservationAdapter.dayLabel(inThreeDays),
				((TextView) root.findViewById(R.id.tvCheckInDepartureDate)).getText().toString());
		root.findViewById(R.id.btnCheckIn).performClick();
		assertEquals("No booking matches the booking number and passenger name you entered.", alertMessage());
		// Dismissed so the next alertMessage call waits for a newly shown alert instead of
		// returning this one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertNull(weblink());

		// the right one, but its flight leaves in three days: check-in is not open yet
		type(root, R.id.editCheckInNum, "k2l3m4");
		root.findViewById(R.id.btnCheckIn).performClick();
		// The previous alert is dismissed, so this only passes once the second lookup has shown a
		// new alert.
		runUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Check-in is not open for this flight yet.", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		assertNull(weblink());

		// a booking for tomorrow: its check-in page, for that passenger
		String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
		// Adds booking P9Q8R7 on LV202 with one passenger, PARK JIWOO. The lookup below must also
		// match this booking's route and day, so both are set again.
		BookingApi.addReservation(null, "P9Q8R7", "LV202", 1, new String[] {"PARK", "JIWOO"});
		route(checkIn.viewDepartureNArrival, "CJU", "Jeju", "GMP", "Seoul/Gimpo");
		checkIn.onClickDepartureDate();
		idle();
		pickDay(checkIn, tomorrow);
		type(root, R.id.editCheckInNum, "P9Q8R7");
		type(names.getChildAt(0), R.id.editBookingFindLastName, "Park");
		type(names.getChildAt(0), R.id.editBookingFindFirstName, "Jiwoo");
		root.findViewById(R.id.btnCheckIn).performClick();
		// Waits for either result, so a refused lookup ends the wait at once. In that case the
		// alert text becomes the assertion message. peekNextStartedActivity does not consume the
		// intent, so weblink() below can still read it.
		runUntil(() -> shadowOf(host).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing() ? alertMessage() : "", shadowOf(host).peekNextStartedActivity() != null);
		String page = weblink();
		assertTrue(page, page.contains("/app/checkin/checkinMain?encPnrNumber="));
		assertTrue(page, page.contains("&encGuestId="));
	}

	/** Picks the day in the open calendar popup, as its confirm button hands it on. */
	private static void pickDay(Fragment owner, String yyyyMMdd) {
		// If several CalendarPopup children exist, the loop keeps the last one found.
		com.lorvolia.m.app.views.popup.CalendarPopup popup = null;
		for (Fragment f : owner.getChildFragmentManager().getFragments()) {
			if (f instanceof com.lorvolia.m.app.views.popup.CalendarPopup) {
				popup = (com.lorvolia.m.app.views.popup.CalendarPopup) f;
			}
		}
		assertNotNull("the calendar is open", popup);
		// The day is set on the popup, and the confirm click hands it to the owning tab. Each
		// idle() flushes the resulting main-looper work.
		popup.setFirstDate(yyyyMMdd);
		idle();
		popup.getView().findViewById(R.id.btnCalendarConfirm).performClick();
		idle();
	}

	@Test
	public void presenterListsReservationsAndFindsGuestBooking() throws Exception {
		setUser(BookingApi.login("M1001"), UserInfo.USERTYPE_CUSTOMER);
		// Slot 0 receives the list callback and slot 1 the detail callback. An array is used
		// because the anonymous class can only capture effectively final locals but may still
		// write into their elements.
		ResponseData[] answers = new ResponseData[2];
		view.MyBookingView view = new view.MyBookingView() {
			@Override
			public void onReservationListLoaded(ResponseData response) {
				answers[0] = response;
			}

			@Override
			public void onReservationDetailLoaded(ResponseData response) {
				answers[1] = response;
			}
		};
		// The last argument is the UserInfo row that setUser filled, so the presenter works as the
		// logged-in customer M1001.
		presenter.MyBookingPresenter presenter = new presenter.MyBookingPresenter(view,
				com.lorvolia.m.app.di.AppProvides.INSTANCE.openApis(new com.google.gson.Gson()),
				new com.lorvolia.m.app.di.modules.ModuleComponent(new com.lorvolia.m.app.di.modules.AppModule()),
				Realm.getDefaultInstance().where(UserInfo.class).findFirst());
		presenter.requestReservationList(true, false, null, null, null, null, null, null, null);
		runUntil(() -> answers[0] != null);
		// Same three reservations, first one A1B2C3, that the customer's list shows.
		assertEquals(3, answers[0].getData().getReservationList().size());
		assertEquals("A1B2C3", answers[0].getData().getReservationList().get(0).getPnrNumber());

		// A successful lookup of K2L3M4 yields flight LV121 and a non-null encPnrNumber.
		presenter.requestReservationDetail("K2L3M4", "JUNHO", "LEE", null, null);
		runUntil(() -> answers[1] != null);
		assertTrue(answers[1].isSuccess());
		assertEquals("LV121", answers[1].getData().getReservation().getFlightName());
		assertNotNull(answers[1].getData().getEncPnrNumber());
	}

	@Test
	public void flightStatusByNumberAndByRoute() throws Exception {
		// Set before the tab is shown, so every later query of LV203 for today returns it as
		// delayed with times 13:50 and 15:00.
		BookingApi.setFlightStatus("LV203", today(), "DELAYED", "13:50", "15:00");
		DepartureArrivalFragment tab = show(DepartureArrivalFragment.newInstance());
		// The route page is the default: LineCheckFragment is present and radioLineCheck is
		// checked.
		runUntil(() -> fragment(tab, LineCheckFragment.class) != null);
		assertTrue(tab.radioLineCheck.isChecked());

		// by route
		LineCheckFragment line = fragment(tab, LineCheckFragment.class);
		route(line.getView().findViewById(R.id.viewDepartureNArrival), "GMP", "Seoul/Gimpo", "CJU", "Jeju");
		line.getView().findViewById(R.id.btnLineCheck).performClick();
		String routeFlights = alertMessage();
		// Each flight appears on its own as "number departure time → arrival time". A delayed
		// flight adds "Delayed (expected …)" with the times from setFlightStatus. LV202 must not
		// appear in this route's list.
		assertTrue(routeFlights, routeFlights.contains("LV201 GMP 08:30 → CJU 09:40"));
		assertTrue(routeFlights, routeFlights.contains("LV203 GMP 13:10 → CJU 14:20 Delayed (expected 13:50 → 15:00)"));
		assertTrue(routeFlights, routeFlights.contains("LV205"));
		assertTrue(!routeFlights.contains("LV202"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// by flight number
		tab.radioFlightCheck.performClick();
		idle();
		// The flight page may be created only when the pager moves to it. The wait therefore also
		// requires its view, because fragment() does not check for one.
		runUntil(() -> fragment(tab, FlightCheckFragment.class) != null && fragment(tab, FlightCheckFragment.class).getView() != null);
		assertEquals(DepartureArrivalFragment.PAGE_FLIGHT, tab.viewPagerDepartureArrival.getCurrentItem());
		assertTrue(tab.radioFlightCheck.isChecked());
		FlightCheckFragment flight = fragment(tab, FlightCheckFragment.class);
		// Only the digits are typed, yet the answer names LV203.
		type(flight.getView(), R.id.editFlightCheckFlightNum, "203");
		flight.getView().findViewById(R.id.btnLineCheck).performClick();
		assertEquals("LV203 GMP 13:10 → CJU 14:20 Delayed (expected 13:50 → 15:00)", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		type(flight.getView(), R.id.editFlightCheckFlightNum, "999");
		flight.getView().findViewById(R.id.btnLineCheck).performClick();
		// A number with no flight today gets this message instead of a flight line.
		assertEquals("No flight on this day.", alertMessage());
	}

	@Test
	public void serviceTabListsServicesAndOpensTheirPages() throws Exception {
		ServiceFragment service = show(ServiceFragment.newInstance());
		RecyclerView list = service.recyclerService;
		runUntil(() -> list.getAdapter().getItemCount() > 0);
		// Exactly five services are listed.
		assertEquals(5, list.getAdapter().getItemCount());
		View seat = row(list, R.id.tvServiceItemTitle, "Seat selection");
		assertNotNull(seat);
		// For Seat selection, the detail button opens the page ending /app/service/seat and the
		// get button opens /app/service/seat/purchase. The Airport lounge row hides its get
		// button.
		seat.findViewById(R.id.btnServiceItemDetail).performClick();
		assertTrue(weblink().endsWith("/app/service/seat"));
		seat.findViewById(R.id.btnServiceItemGet).performClick();
		assertTrue(weblink().endsWith("/app/service/seat/purchase"));
		assertEquals(View.GONE, row(list, R.id.tvServiceItemTitle, "Airport lounge").findViewById(R.id.btnServiceItemGet).getVisibility());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(Fragment parent, Class<T> type) {
		for (Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		return null;
	}
}
