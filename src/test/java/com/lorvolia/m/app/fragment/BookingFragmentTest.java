/*
 * Hosts BookingFragment inside MainActivity under Robolectric, with the PostingWebView shadow
 * recording what the main web view is asked to load. open starts the KotlinApi stub, prepares the
 * host through BookingScreen, and stores a region and language on the user. It then adds the tab
 * and waits until the RoundTripFragment child has a view, so each test starts with the round-trip
 * form ready. Popups are found through BookingScreen.fragment, and each asynchronous step is
 * awaited with runUntil.
 */
package com.lorvolia.m.app.fragment;

import static com.lorvolia.m.app.testing.BookingScreen.fragment;
import static com.lorvolia.m.app.testing.BookingScreen.idle;
import static com.lorvolia.m.app.testing.BookingScreen.layout;
import static com.lorvolia.m.app.testing.BookingScreen.pickCount;
import static com.lorvolia.m.app.testing.BookingScreen.row;
import static com.lorvolia.m.app.testing.BookingScreen.runUntil;
import static com.lorvolia.m.app.testing.BookingScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.fragment.booking.RoundTripFragment;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.testing.PostingWebView;
import com.lorvolia.m.app.views.TwayNumberPicker;
import com.lorvolia.m.app.views.popup.AirlineSelectPopup;
import com.lorvolia.m.app.views.popup.CalendarPopup;
import com.lorvolia.m.app.views.segment.SegmentedControlView;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import apistub.KotlinApi;

/**
 * The booking tab as the main screen hosts it: banners and notices from the API stand-in, a
 * round trip searched with two airports, two days of the fare calendar and 2 adults and 1 child,
 * and multi city. What the main screen is asked to load is read by lastLoad().
 *
 * lastLoad() reads what the main screen's web view was asked to load (PostingWebView), as
 * "GET path" / "POST path form" on the API server's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class BookingFragmentTest {

	private MainActivity main;
	private BookingFragment booking;

	@Before
	public void open() throws Exception {
		KotlinApi.start();
		BookingScreen.host();
		// The main screen is opened with a region chosen (as the intro or region screen opens it).
		io.realm.Realm.getDefaultInstance().executeTransaction(realm -> {
			// findFirst takes the first stored UserInfo. KR and ko-KR are written in a transaction
			// before MainActivity is built, so the activity starts with them already stored.
			com.lorvolia.m.app.beans.user.UserInfo user = realm.where(com.lorvolia.m.app.beans.user.UserInfo.class).findFirst();
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		booking = BookingFragment.Companion.newInstance();
		// commitNow attaches the tab at once, but its round-trip child is not ready until later,
		// so runUntil waits for that child's view.
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, booking).commitNow();
		runUntil(() -> roundTrip() != null && roundTrip().getView() != null);
	}

	/** The last page the main screen was asked to load ("GET path" or "POST path form"). */
	private String lastLoad() {
		java.util.List<String> loads = PostingWebView.of(main.getCustomWebView().getWebView()).loads();
		// Removing the kotlin_base_url prefix leaves only the method, path and form, so a posted
		// search reads "POST /app/booking/searchItinerary tripType=RT&..."; when nothing was
		// loaded, the result is an empty string.
		return loads.isEmpty() ? "" : loads.get(loads.size() - 1).replace(main.getString(R.string.kotlin_base_url), "");
	}

	private RoundTripFragment roundTrip() {
		// Returns the first RoundTripFragment among the tab's child fragments, or null before one
		// is attached.
		for (androidx.fragment.app.Fragment f : booking.getChildFragmentManager().getFragments()) {
			if (f instanceof RoundTripFragment) {
				return (RoundTripFragment) f;
			}
		}
		return null;
	}

	@Test
	public void bannersAndNoticesComeFromTheServer() throws Exception {
		View tab = booking.getView();
		BannerViewPager<?> notices = tab.findViewById(R.id.noticeBanner);
		// The notices arrive from the stub asynchronously, so the wait lasts until the adapter
		// holds all three; the newMessage preference is expected to be set once they load.
		runUntil(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() == 3);
		assertEquals(3, notices.getAdapter().getItemCount());
		assertTrue(Prefs.getBoolean("newMessage", false));
		runUntil(() -> ((ViewGroup) tab.findViewById(R.id.layoutEvent)).getChildCount() > 0
				&& ((ViewGroup) tab.findViewById(R.id.layoutAlliance)).getChildCount() > 0);
		assertEquals(1, ((ViewGroup) tab.findViewById(R.id.layoutEvent)).getChildCount());
		assertEquals(1, ((ViewGroup) tab.findViewById(R.id.layoutAlliance)).getChildCount());

		// The play button pauses and resumes the rolling notices.
		assertTrue(notices.isLooping());
		// Each click toggles looping, so two clicks bring it back to where it started.
		tab.findViewById(R.id.btnBannerPlay).performClick();
		assertTrue(!notices.isLooping());
		tab.findViewById(R.id.btnBannerPlay).performClick();
		assertTrue(notices.isLooping());
	}

	@Test
	public void aRoundTripSearchLoadsTheWebBookingPageWithItsValues() throws Exception {
		View page = roundTrip().getView();
		// Airports: Incheon to Osaka.
		page.findViewById(R.id.tvDepartureCity).performClick();
		runUntil(() -> fragment(main, AirlineSelectPopup.class) != null && fragment(main, AirlineSelectPopup.class).getView() != null
				&& ((RecyclerView) fragment(main, AirlineSelectPopup.class).getView().findViewById(R.id.recyclerViewAirLine)).getAdapter().getItemCount() > 0);
		AirlineSelectPopup airports = fragment(main, AirlineSelectPopup.class);
		RecyclerView all = airports.getView().findViewById(R.id.recyclerViewAirLine);
		// Rows are found by their title text, and the click goes to each row's text_box; an idle
		// after each pick lets the list update before the next row is looked up.
		row(all, R.id.title, "Seoul/Incheon(ICN)").findViewById(R.id.text_box).performClick();
		idle();
		row(all, R.id.title, "Japan").findViewById(R.id.text_box).performClick();
		idle();
		row(all, R.id.title, "Osaka/Kansai(KIX)").findViewById(R.id.text_box).performClick();
		idle();

		// Dates: the 4th to the 6th of next month from the fare calendar.
		page.findViewById(R.id.layoutDepartureDate).performClick();
		runUntil(() -> fragment(main, CalendarPopup.class) != null && fragment(main, CalendarPopup.class).getView() != null);
		CalendarPopup calendar = fragment(main, CalendarPopup.class);
		DayPickerView days = calendar.getView().findViewById(R.id.pickerView);
		// Day cells are found by their tag, the ISO date string from LocalDate.toString
		// (yyyy-MM-dd). The request expects BASIC_ISO_DATE (yyyyMMdd), and the label shows
		// yyyy.MM.dd.
		LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);
		layout(days);
		days.findViewWithTag(next.plusDays(3).toString()).performClick();
		idle();
		// layout runs again before the second lookup, after the first pick has been handled.
		layout(days);
		days.findViewWithTag(next.plusDays(5).toString()).performClick();
		idle();
		calendar.getView().findViewById(R.id.btnCalendarConfirm).performClick();
		idle();
		String from = next.plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE);
		String to = next.plusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE);
		// Only the start of the label is checked: the departure date in yyyy.MM.dd form.
		assertTrue(((TextView) page.findViewById(R.id.tvDepartureDateAfter)).getText().toString()
				.startsWith(next.plusDays(3).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))));

		// Passengers: 2 adults and 1 child; 8 children more is over the limit of 9.
		TwayNumberPicker adults = page.findViewById(R.id.twayNumPickerAdult);
		TwayNumberPicker children = page.findViewById(R.id.twayNumPickerChild);
		pickCount(adults, "2");
		pickCount(children, "1");
		assertEquals("2", shown(adults));
		assertEquals("1", shown(children));
		// Picking 8 children would make 2 + 8 = 10 passengers, one over the limit of 9, so the
		// alert shows the max-passengers message and the child count stays at 1.
		pickCount(children, "8");
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(main.getString(R.string.booking_max_passengers), shadowOf(alert).getMessage().toString());
		alert.dismiss();
		assertEquals("1", shown(children));

		page.findViewById(R.id.layoutBookingCheck).performClick();
		idle();
		// The expected form fixes the field order, trip type RT, both airport codes, the two
		// dates, the counts with 0 infants, and an empty promotion code.
		assertEquals("POST /app/booking/searchItinerary tripType=RT&depAirport=ICN&arrAirport=KIX&depDate=" + from
				+ "&arrDate=" + to + "&adultCount=2&childCount=1&infantCount=0&promotionCode=", lastLoad());
	}

	@Test
	public void multiCityOpensItsWebPage() {
		SegmentedControlView segments = booking.getView().findViewById(R.id.segmentView);
		assertEquals(3, segments.getChildCount());
		// Of the three segments, index 2 is multi city. Choosing it loads a GET page instead of
		// posting a form, and sets the segmentGoMW preference.
		segments.getChildAt(2).performClick();
		idle();
		assertEquals("GET /app/booking/searchItinerary?tripType=MC", lastLoad());
		assertTrue(Prefs.getBoolean("segmentGoMW", false));
	}
}
