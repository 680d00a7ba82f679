/*
 * Drives CalendarPopup along the path the booking tab uses. A ScreenTracker calendar request is
 * made after KotlinApi.start(), and its answer reaches the anonymous BookingView. That view's
 * onCalendarResponse shows the popup and hands it the month, the fare data and the item type. Each
 * test waits with runUntil until the popup has a view, lays out the DayPickerView, finds day cells
 * by their date tags and clicks them. The round-trip test follows the first price, the last date,
 * the confirm button and the listener's picked string. The one-way test checks a sold-out day.
 */
package com.lorvolia.m.app.views.popup;

import static com.lorvolia.m.app.testing.BookingScreen.idle;
import static com.lorvolia.m.app.testing.BookingScreen.layout;
import static com.lorvolia.m.app.testing.BookingScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andexert.calendarlistview.library.DayPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.di.AppProvides;
import com.lorvolia.m.app.di.modules.AppModule;
import com.lorvolia.m.app.di.modules.ModuleComponent;
import com.lorvolia.m.app.testing.BookingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import apistub.KotlinApi;
import contract.BookingView;
import io.realm.Realm;
import tracking.ScreenTracker;

@RunWith(RobolectricTestRunner.class)
public class CalendarPopupTest {

	private AppCompatActivity host;
	/**
	 * JUnit 4 builds a new test instance for each test method, so every test gets its own popup
	 * and picked value.
	 */
	private final CalendarPopup popup = new CalendarPopup();
	/**
	 * Written only by the date listener, as first + "-" + last; it stays null if the listener
	 * never fires.
	 */
	private String picked;

	/** Shows the fare calendar as the booking tab does when its answer comes. */
	private final BookingView booking = new BookingView() {
		@Override
		public void onCalendarResponse(ResponseData response, String month, String itemType) {
			popup.setDateListener((first, last) -> picked = first + "-" + last);
			popup.show(host.getSupportFragmentManager(), "");
			popup.setMonth(month);
			// A null or unsuccessful response hands the popup null data rather than whatever data
			// an error carried.
			popup.setCalendarResponse(response != null && response.isSuccess() ? response.getData() : null);
			popup.setItemType(itemType);
			popup.setSelectedDate("");
		}

		@Override public void onBannerResponse(ResponseData response) { }
		@Override public void onAdvertiseResponse(ResponseData response) { }
		@Override public void onAdvertiseResResponse(ResponseData response) { }
		@Override public void onAdvertiseSlideResponse(ResponseData response) { }
		@Override public void onPromotionResponse(ResponseData response) { }
		@Override public void showLoading() { }
		@Override public void hideLoading() { }
	};

	@Before
	public void open() {
		KotlinApi.start();
		host = BookingScreen.host();
	}

	/**
	 * ISO_LOCAL_DATE gives yyyy-MM-dd, the same form the calendar writes as each day cell's tag,
	 * so findViewWithTag can locate a day.
	 */
	private static String day(LocalDate date) {
		return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
	}

	@Test
	public void aRoundTripPicksTwoDaysOfTheFareCalendar() throws Exception {
		// next is the 1st of the following month, so every tested day lies in the future and can
		// be tapped. For example, plusDays(3) is the 4th, which is why the cell's first line is
		// "4".
		LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);
		String month = next.format(DateTimeFormatter.ofPattern("yyyyMM"));
		UserInfo user = Realm.getDefaultInstance().where(UserInfo.class).findFirst();
		ScreenTracker tracker = new ScreenTracker(booking, AppProvides.INSTANCE.openApis(new Gson()),
				new ModuleComponent(new AppModule()), user);

		// The arguments are the API path, the query with tripType RT and the month, the item type
		// "RT" and the month again.
		tracker.requestCalendar("/api/open/retrieveFareCalendar", "depAirport=ICN&arrAirport=KIX&tripType=RT&month=" + month, "RT", month);
		// The answer arrives asynchronously, so the test polls until the popup is attached and has
		// created its view.
		runUntil(() -> popup.isAdded() && popup.getView() != null);

		List<JsonObject> received = KotlinApi.received();
		// The asserts expect the last form KotlinApi recorded to be this request, with the path
		// and the query's fields together in one JsonObject.
		JsonObject form = received.get(received.size() - 1);
		assertEquals("/api/open/retrieveFareCalendar", form.get("path").getAsString());
		assertEquals("KIX", form.get("arrAirport").getAsString());

		DayPickerView calendar = popup.getView().findViewById(R.id.pickerView);
		// A RecyclerView creates and binds its month rows only once it has been laid out; without
		// this, findViewWithTag finds no cell.
		layout(calendar);
		TextView departure = calendar.findViewWithTag(day(next.plusDays(3)));
		TextView back = calendar.findViewWithTag(day(next.plusDays(5)));
		assertNotNull(departure);
		// Each day shows its fare under the date.
		String[] lines = departure.getText().toString().split("\n");
		assertEquals("4", lines[0]);
		assertTrue(lines[1], lines[1].matches("[0-9,]+"));

		departure.performClick();
		idle();
		TextView firstPrice = popup.getView().findViewById(R.id.tvFirstPrice);
		// The first price is expected as the fare digits exactly as shown in the cell, followed by
		// " KRW".
		assertEquals(lines[1] + " KRW", firstPrice.getText().toString());
		// On a round trip, one picked day is not enough to confirm.
		assertFalse(popup.getView().findViewById(R.id.btnCalendarConfirm).isEnabled());

		// The first tap made the adapter rebind, which removes and rebuilds every day cell. The
		// calendar is laid out again and the return day is looked up again, because the earlier
		// reference may point to a detached view.
		layout(calendar);
		back = calendar.findViewWithTag(day(next.plusDays(5)));
		back.performClick();
		idle();
		assertEquals(next.plusDays(5).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
				((TextView) popup.getView().findViewById(R.id.tvLastDate)).getText().toString());
		View confirm = popup.getView().findViewById(R.id.btnCalendarConfirm);
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		idle();

		// BASIC_ISO_DATE is yyyyMMdd: the listener receives both days in that form, joined by "-".
		DateTimeFormatter yyyyMMdd = DateTimeFormatter.BASIC_ISO_DATE;
		assertEquals(next.plusDays(3).format(yyyyMMdd) + "-" + next.plusDays(5).format(yyyyMMdd), picked);
		// Confirming both sends the range to the listener and closes the popup.
		assertFalse(popup.isAdded());
	}

	@Test
	public void aDayWithoutSeatsShowsSoldOut() throws Exception {
		LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);
		String month = next.format(DateTimeFormatter.ofPattern("yyyyMM"));
		UserInfo user = Realm.getDefaultInstance().where(UserInfo.class).findFirst();
		new ScreenTracker(booking, AppProvides.INSTANCE.openApis(new Gson()), new ModuleComponent(new AppModule()), user)
				.requestCalendar("/api/open/retrieveFareCalendar", "depAirport=ICN&arrAirport=KIX&tripType=OW&month=" + month, "OW", month);
		runUntil(() -> popup.isAdded() && popup.getView() != null);
		DayPickerView calendar = popup.getView().findViewById(R.id.pickerView);
		layout(calendar);
		// plusDays(9) is the 10th. The fare data for this one-way month is expected to have no
		// seats that day, so the cell shows the sold-out string in place of a fare.
		TextView tenth = calendar.findViewWithTag(day(next.plusDays(9)));
		assertEquals("10\n" + host.getString(R.string.calendar_sold_out), tenth.getText().toString());
		tenth.performClick();
		idle();
		// One-way trips write the price to tvFirstPriceOW rather than tvFirstPrice, and a sold-out
		// day shows the sold-out string there too.
		assertEquals(host.getString(R.string.calendar_sold_out), ((TextView) popup.getView().findViewById(R.id.tvFirstPriceOW)).getText().toString());
	}
}
