/*
 * Inflates the round-trip booking layout into a bare host activity, takes its adult, child and
 * infant number pickers and binds them with PassengerLimits.attach. Tests pick counts through
 * BookingScreen.pickCount, then read both what each picker shows and the counts PassengerLimits
 * reports. A refused pick shows an AlertDialog with a string resource and leaves that picker at
 * its previous value.
 */
package com.lorvolia.m.app.fragment.booking;

import static com.lorvolia.m.app.testing.BookingScreen.idle;
import static com.lorvolia.m.app.testing.BookingScreen.pickCount;
import static com.lorvolia.m.app.testing.BookingScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.views.TwayNumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The passenger pickers of the trip page's layout under the booking rules. */
@RunWith(RobolectricTestRunner.class)
public class PassengerLimitsTest {

	private AppCompatActivity host;
	private TwayNumberPicker adults;
	private TwayNumberPicker children;
	private TwayNumberPicker infants;
	private PassengerLimits limits;

	@Before
	public void open() {
		host = BookingScreen.host();
		View page = host.getLayoutInflater().inflate(R.layout.fragment_booking_round_trip, null);
		host.setContentView(page);
		idle();
		adults = page.findViewById(R.id.twayNumPickerAdult);
		children = page.findViewById(R.id.twayNumPickerChild);
		infants = page.findViewById(R.id.twayNumPickerInfant);
		// Attached only after the layout is set and idled, so the pickers are in place.
		limits = PassengerLimits.attach(adults, children, infants);
	}

	@Test
	public void twoAdultsAndOneChild() {
		// Starting counts are one adult and no children.
		assertEquals("1", shown(adults));
		assertEquals("0", shown(children));
		pickCount(adults, "2");
		pickCount(children, "1");
		assertEquals("2", shown(adults));
		assertEquals("1", shown(children));
		assertEquals(2, limits.adults());
		assertEquals(1, limits.children());
		assertEquals(0, limits.infants());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void moreThanNineAdultsAndChildrenShowsTheAlertAndKeepsTheCount() {
		pickCount(adults, "2");
		pickCount(children, "1");
		// 2 adults plus 8 children makes 10, over the limit. The pick is refused and children
		// stays at 1.
		pickCount(children, "8");
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(host.getString(R.string.booking_max_passengers), shadowOf(alert).getMessage().toString());
		assertEquals("1", shown(children));
		alert.dismiss();

		// 7 children fill the 9 seats with 2 adults.
		pickCount(children, "7");
		assertEquals("7", shown(children));
	}

	@Test
	public void noMoreInfantsThanAdults() {
		pickCount(adults, "2");
		// 3 infants for 2 adults is refused, so infants stays at 0.
		pickCount(infants, "3");
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(host.getString(R.string.booking_max_infants), shadowOf(alert).getMessage().toString());
		assertEquals("0", shown(infants));
		alert.dismiss();
		pickCount(infants, "2");
		// Lowering adults to 1 while 2 infants are picked brings infants down to 1 instead of
		// showing an alert.
		pickCount(adults, "1");
		assertEquals("1", shown(infants));
	}
}
