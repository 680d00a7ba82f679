/*
 * Places a TwayDepartureNArrivalView, built with canChange set to true, in BookingScreen's host
 * activity and drives its airport fields. A tap on a field opens AirlineSelectPopup as a fragment.
 * Rows are found by title through BookingScreen.row, and BookingScreen.rows gives the titles
 * joined with commas. The expected lists and favourites come from the stub's data. Each tap is
 * followed by idle() or runUntil, so the popup's posted and loaded work has run before a check.
 */
package com.lorvolia.m.app.views;

import static com.lorvolia.m.app.testing.BookingScreen.fragment;
import static com.lorvolia.m.app.testing.BookingScreen.idle;
import static com.lorvolia.m.app.testing.BookingScreen.row;
import static com.lorvolia.m.app.testing.BookingScreen.rows;
import static com.lorvolia.m.app.testing.BookingScreen.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.views.popup.AirlineSelectPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import apistub.KotlinApi;

@RunWith(RobolectricTestRunner.class)
public class TwayDepartureNArrivalViewTest {

	private AppCompatActivity host;
	private TwayDepartureNArrivalView view;

	@Before
	public void open() {
		KotlinApi.start();
		host = BookingScreen.host();
		// canChange is given as the string true, in the same form an XML layout would carry it.
		view = new TwayDepartureNArrivalView(host, Robolectric.buildAttributeSet().addAttribute(R.attr.canChange, "true").build());
		host.setContentView(view);
		idle();
	}

	/**
	 * The picker counts as open only when the popup is added, has a view and its airport list
	 * holds at least one item, since the list fills after the fragment appears.
	 */
	private AirlineSelectPopup openPicker(int field) throws InterruptedException {
		view.findViewById(field).performClick();
		runUntil(() -> popup() != null && popup().getView() != null
				&& ((RecyclerView) popup().getView().findViewById(R.id.recyclerViewAirLine)).getAdapter().getItemCount() > 0);
		return popup();
	}

	/**
	 * A dismissed popup can still be found by fragment(), so isAdded turns it into null; the test
	 * relies on this after the arrival is picked.
	 */
	private AirlineSelectPopup popup() {
		AirlineSelectPopup popup = fragment(host, AirlineSelectPopup.class);
		return popup != null && popup.isAdded() ? popup : null;
	}

	private static RecyclerView list(AirlineSelectPopup popup, int id) {
		return popup.getView().findViewById(id);
	}

	/**
	 * The row must exist; the failure message lists the rows shown. The tap goes to the row's
	 * text_box, not to the row view.
	 */
	private static void pick(AirlineSelectPopup popup, String row) {
		View found = row(list(popup, R.id.recyclerViewAirLine), R.id.title, row);
		assertNotNull(row + " in " + rows(list(popup, R.id.recyclerViewAirLine), R.id.title), found);
		found.findViewById(R.id.text_box).performClick();
		idle();
	}

	@Test
	public void pickingDepartureThenArrivalFillsBothFieldsAndSwapExchangesThem() throws Exception {
		// Opening the departure field shows Korea expanded and the other regions collapsed.
		AirlineSelectPopup popup = openPicker(R.id.tvDepartureCity);
		// The first region is open; every airport is offered as a departure.
		assertEquals("Korea, Seoul/Gimpo(GMP), Seoul/Incheon(ICN), Jeju(CJU), Japan, Vietnam",
				rows(list(popup, R.id.recyclerViewAirLine), R.id.title));
		pick(popup, "Seoul/Incheon(ICN)");

		// Arrivals: only where Incheon flies.
		assertEquals("Seoul/Incheon(ICN)", ((android.widget.TextView) popup.getView().findViewById(R.id.tvAirLineSelectStartCityName)).getText().toString());
		// After the departure pick, the arrival list drops GMP and ICN and keeps the regions as
		// headers.
		assertEquals("Korea, Jeju(CJU), Japan, Vietnam", rows(list(popup, R.id.recyclerViewAirLine), R.id.title));
		// Child 2 is the Japan header, since index 0 is Korea and 1 is Jeju; tapping it expands
		// NRT and KIX under it.
		list(popup, R.id.recyclerViewAirLine).getChildAt(2).findViewById(R.id.text_box).performClick();
		idle();
		assertEquals("Korea, Jeju(CJU), Japan, Tokyo/Narita(NRT), Osaka/Kansai(KIX), Vietnam",
				rows(list(popup, R.id.recyclerViewAirLine), R.id.title));
		pick(popup, "Osaka/Kansai(KIX)");

		// Picking the arrival dismisses the popup.
		assertNull(popup());
		assertEquals("ICN", view.getDepartureAirportCode());
		assertEquals("KIX", view.getArrivalAirportCode());
		// The field shows the code, a line break, then the airport name without its parenthesised
		// code.
		assertEquals("ICN\nSeoul/Incheon", ((TwayTextView) view.findViewById(R.id.tvDepartureCity)).getText().toString());
		assertEquals("KIX\nOsaka/Kansai", ((TwayTextView) view.findViewById(R.id.tvArrivalCity)).getText().toString());

		// The swap button exchanges both the codes and the texts, with no popup involved.
		view.findViewById(R.id.imgDepartureNArrival).performClick();
		assertEquals("KIX", view.getDepartureAirportCode());
		assertEquals("ICN", view.getArrivalAirportCode());
		assertEquals("KIX\nOsaka/Kansai", ((TwayTextView) view.findViewById(R.id.tvDepartureCity)).getText().toString());
		assertEquals("ICN\nSeoul/Incheon", ((TwayTextView) view.findViewById(R.id.tvArrivalCity)).getText().toString());
	}

	@Test
	public void anArrivalNeedsADepartureFirst() {
		// With no departure chosen, the arrival field shows an alert instead of the picker.
		view.findViewById(R.id.tvArrivalCity).performClick();
		idle();
		assertNull(popup());
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(alert);
		assertTrue(alert.isShowing());
	}

	@Test
	public void aFavouriteCanBeRemoved() throws Exception {
		AirlineSelectPopup popup = openPicker(R.id.tvDepartureCity);
		RecyclerView favourites = list(popup, R.id.recyclerViewBookmark);
		// The favourites list starts with its header row, then ICN and KIX, both starred.
		assertEquals("Favourites, Seoul/Incheon(ICN), Osaka/Kansai(KIX)", rows(favourites, R.id.title));

		CheckBox star = row(favourites, R.id.title, "Seoul/Incheon(ICN)").findViewById(R.id.chkAddFavorite);
		assertTrue(star.isChecked());
		// Unchecking a star asks for confirmation first; only the positive button sends the
		// removal.
		star.performClick();
		idle();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The removal reaches the stub's bookmarks off the main thread, so the test polls until
		// KIX is the only one left.
		runUntil(() -> KotlinApi.bookmarks().size() == 1);

		assertEquals(Arrays.asList("KIX"), KotlinApi.bookmarks());
		// The favourites list refreshes after the server answers, hence a second wait before the
		// final checks.
		runUntil(() -> rows(favourites, R.id.title).equals("Favourites, Osaka/Kansai(KIX)"));
		assertEquals("Favourites, Osaka/Kansai(KIX)", rows(favourites, R.id.title));
		assertFalse(row(favourites, R.id.title, "Osaka/Kansai(KIX)") == null);
	}
}
