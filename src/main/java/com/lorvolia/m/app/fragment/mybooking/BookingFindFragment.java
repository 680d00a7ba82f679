/*
 * Collects a guest's lookup of one booking, hands it to the presenter, then passes the reply up to
 * the parent my-booking screen. The booking number comes from the edit field and the passenger
 * names from a PassengerNameAdapter list. The departure airport comes from the route view and the
 * day from a calendar pick kept in departureDate. A check press validates the number and the names
 * before any request. The ad banner is set up when the view is created and the return-to-list link
 * on each resume.
 */
package com.lorvolia.m.app.fragment.mybooking;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.fragment.DayPicker;
import com.lorvolia.m.app.fragment.MyBookingFragment;
import com.lorvolia.m.app.fragment.TabPageFragment;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.popup.CalendarPopup;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import java.util.List;

import javax.inject.Inject;

/**
 * My booking's guest page (TAB_GUEST): a booking looked up by its number, the route, the departure
 * day and a passenger's name. The answer goes to my booking (MyBookingFragment), which loads the
 * booking's page or shows the server's message. A logged-in customer can go back to the list.
 */
public class BookingFindFragment extends TabPageFragment {

    ScrollView scrollBookingFind;
    TextView tvBookingFindTitle;
    TextView tvBookingFindNumber;
    TwayEditText editBookingFindNumber;
    TextView tvBookingFindLineInfo;
    TextView tvBookingFindLineInfoDesc;
    ConstraintLayout layoutBookingFindDepartureArrival;
    TwayDepartureNArrivalView viewDepartureNArrival;
    TextView tvBookingFindDepartureDateLabel;
    TextView tvBookingFindDepartureDateDesc;
    TwayTextView tvBookingFindDepartureDate;
    TextView tvBookingFindCustomerName;
    TwayRecyclerView recyclerBookingFind;
    Button btnBookingFindCheck;
    LinearLayout layoutReturnReservationList;
    TextView tvReturnReservationList;
    ImageView imgAdBanner;
    RelativeLayout layoutBookingFindBot;

    @Inject
    CalendarPopup calendarPopup;

    /**
     * Created with the fragment, not the view, so rows already typed stay in the adapter while the
     * fragment lives.
     */
    private final PassengerNameAdapter nameAdapter = new PassengerNameAdapter();
    /**
     * Set in onViewCreated; the banner tap relies on it being there.
     */
    private ReservationAds ads;
    /** yyyyMMdd */
    private String departureDate = "";

    @Override
    protected int layout() {
        return R.layout.fragment_booking_find;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerBookingFind.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerBookingFind.setAdapter(nameAdapter);
        // Shows the first stored reservation ad in the bottom box, or hides the box when there is
        // none; the returned object is kept for the banner tap.
        ads = ReservationAds.show(layoutBookingFindBot, imgAdBanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so the link follows a login or logout made while the page was
        // away; only a logged-in customer sees it.
        layoutReturnReservationList.setVisibility(userInfo.isLoggedIn() && userInfo.isUserTypeCustomer() ? View.VISIBLE : View.GONE);
    }

    private MyBookingFragment myBooking() {
        // The fragment must sit inside MyBookingFragment; any other parent makes this cast throw.
        return (MyBookingFragment) getParentFragment();
    }

    /** Bookings are looked up from a year back to a year ahead. */
    void onClickDepartureDate() {
        DayPicker.pick(this, calendarPopup, departureDate, 365, 365, (first, last) -> {
            // A cleared pick (null first day) empties departureDate and the label; the last day of
            // the pick is not used.
            departureDate = first != null ? first : "";
            tvBookingFindDepartureDate.setText(departureDate.isEmpty() ? "" : ReservationAdapter.dayLabel(departureDate));
        });
    }

    void onClickBookingFindCheck() {
        // The number is trimmed and upper-cased; a null text counts as empty.
        String number = editBookingFindNumber.getText() == null ? "" : editBookingFindNumber.getText().toString().trim().toUpperCase();
        List<String[]> names = nameAdapter.names();
        // The number is checked before the names, so with both missing only the number message
        // shows; names is empty when no row has both names typed.
        String missing = number.isEmpty() ? getString(R.string.enter_booking_number)
                : names.isEmpty() ? getString(R.string.enter_passenger_name) : null;
        if (missing != null) {
            AlertDialogHelper.INSTANCE.show(getContext(), getString(R.string.notification), missing, getString(R.string.confirm), null);
            return;
        }
        // Only the first filled row is sent, as its first name then its last name; with no airport
        // chosen or no day picked, null goes in their place.
        presenter().requestReservationDetail(number, names.get(0)[1], names.get(0)[0],
                viewDepartureNArrival.hasDepartureAirport() ? viewDepartureNArrival.getDepartureAirportCode() : null,
                departureDate.isEmpty() ? null : departureDate);
    }

    void onClickReturnReservationList() {
        // Switches the parent's pager to the customer's list page.
        myBooking().setCurrentTab(MyBookingFragment.TAB_CUSTOMER);
    }

    void onClickImgAdBanner() {
        // Index 0: this page shows one banner, the first box and image pair given to show.
        ads.open(requireActivity(), 0);
    }

    @Override
    public void onReservationDetailLoaded(ResponseData response) {
        // The reply is passed up only while the views exist, so a reply arriving after the view is
        // gone is dropped.
        if (hasViews()) {
            myBooking().onReservationDetailLoaded(response);
        }
    }
}
