/*
 * Runs my booking's page for a logged-in customer on a three-page flipper: the reservation list, a
 * lookup form and a period filter. Each resume asks the presenter for the list, and
 * onReservationListLoaded keeps a copy in reservations, fills the adapter and flips to the list,
 * or to the lookup form when it is empty. The period filter works only on that kept copy and asks
 * the server nothing. A tapped row or a detail answer is handed to the parent MyBookingFragment,
 * which also supplies the calendars and tab switches.
 */
package com.lorvolia.m.app.fragment.mybooking;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.reservation.Reservation;
import com.lorvolia.m.app.fragment.MyBookingFragment;
import com.lorvolia.m.app.fragment.TabPageFragment;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * My booking's customer page (TAB_CUSTOMER): the logged-in customer's reservations (page 0); a tap
 * opens the booking's page through my booking (MyBookingFragment). A customer without
 * reservations is offered the lookup by booking number, route and departure day (page 1); the
 * period search (page 2) narrows the list to the flights between two days, and to a booking
 * number. The links "find a booking with its number" go to the guest page.
 */
public class BookingCheckFragment extends TabPageFragment {

    /**
     * Child indexes of viewFlipperBookingCheck, so they must follow the order of its pages in the
     * layout.
     */
    static final int PAGE_LIST = 0;
    static final int PAGE_FIND = 1;
    static final int PAGE_PERIOD = 2;

    ViewFlipper viewFlipperBookingCheck;
    TextView tvMyBookingTitle;
    TwayRecyclerView recyclerReservation;
    TextView tvMyBookingCheckWithBookingNumDesc;
    TextView tvMyBookingCheckWithBookingNum;
    Button btnMyBookingCheck;
    Guideline guideLine1;
    ConstraintLayout layout_mem;
    TextView tvMyBookingTitleX;
    TextView tvMyBookingNumX;
    TwayEditText editMyBookingNumberX;
    TextView tvMyBookingLineX;
    TwayDepartureNArrivalView viewDepartureNArrival;
    TextView tvDepartureDateX;
    TextView tvBookingCheckDepartureDateDescX;
    TwayTextView tvBookingCheckDepartureDateX;
    TextView tvMyBookingCheckWithBookingNumX;
    Button btnMyBookingCheckX;
    TextView tvMyBookingPeriodY;
    TwayTextView tvMyBookingPrevDateY;
    TwayTextView tvMyBookingAfterDateY;
    TextView tvMyBookingNumberY;
    TwayEditText editMyBookingNumberY;
    TextView tvMyBookingTitleY;
    Button btnMyBookingCheckY;
    TextView tvMyBookingCheckWithBookingNumY;
    ImageView imgAdBanner;
    ImageView imgAdBanner2;
    ImageView imgAdBanner3;
    RelativeLayout layoutBookingCheckBot1st;
    RelativeLayout layoutBookingCheckBot2nd;
    RelativeLayout layoutBookingCheckBot3rd;

    /**
     * ads holds the handle of the first banner only; the banner tap opens it at index 0.
     */
    private ReservationAdapter adapter;
    private ReservationAds ads;
    /**
     * The last list from the server, cleared and refilled on each answer; every period search
     * starts from it.
     */
    private final List<Reservation> reservations = new ArrayList<>();
    /** yyyyMMdd: page 1's departure day, page 2's period. */
    private String departureDate = "";
    /**
     * Both ends stay empty until picked; when the calendar returns no last day, periodTo takes
     * periodFrom, giving a one-day period.
     */
    private String periodFrom = "";
    private String periodTo = "";

    @Override
    protected int layout() {
        return R.layout.fragment_booking_check;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row tap goes to openBooking; the row view passed with it is not used.
        adapter = new ReservationAdapter(R.layout.row_booking_check, (reservation, row) -> openBooking(reservation));
        recyclerReservation.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerReservation.setAdapter(adapter);
        ads = ReservationAds.show(layoutBookingCheckBot1st, imgAdBanner);
        ReservationAds.show(layoutBookingCheckBot2nd, imgAdBanner2);
        ReservationAds.show(layoutBookingCheckBot3rd, imgAdBanner3);
    }

    /** The list is asked for each time the page shows. */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is asked for again each time the page comes back on
        // screen.
        presenter().requestReservationList(true, false, null, null, null, null, null, null, null);
    }

    private MyBookingFragment myBooking() {
        // Every calendar, tab switch and booking hand-off goes through this cast, so the page must
        // sit inside MyBookingFragment.
        return (MyBookingFragment) getParentFragment();
    }

    private static String text(TwayEditText edit) {
        // Trimmed and upper-cased so that a number typed in lower case still matches a PNR
        // exactly; a null text counts as empty.
        return edit.getText() == null ? "" : edit.getText().toString().trim().toUpperCase();
    }

    private void alert(int message) {
        AlertDialogHelper.INSTANCE.show(getContext(), getString(R.string.notification), getString(message), getString(R.string.confirm), null);
    }

    /** A reservation's page, through my booking (which ends the web session first for a customer). */
    private void openBooking(Reservation reservation) {
        // Wraps the tapped reservation as a successful detail answer, so that my booking opens it
        // by the same path as a lookup answer.
        Data data = new Data();
        data.setEncPnrNumber(reservation.getEncPnrNumber());
        data.setEncGuestId(reservation.getEncGuestId());
        data.setReservation(reservation);
        ResponseData response = new ResponseData();
        response.setSuccess(true);
        response.setData(data);
        myBooking().onReservationDetailLoaded(response);
    }

    /** The period search. */
    void onClickMyBookingCheck() {
        viewFlipperBookingCheck.setDisplayedChild(PAGE_PERIOD);
    }

    /** The calendar of the next four months, after my booking has asked which days have flights. */
    void onClickBookingCheckDeparture() {
        // Locale.ROOT keeps the month digits ASCII whatever the device language.
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        String[] months = new String[4];
        // Four months in a row from the current one; Calendar.add rolls the year, so starting in
        // November gives November, December, then January and February of the next year.
        for (int i = 0; i < 4; i++) {
            months[i] = month.format(c.getTime());
            c.add(Calendar.MONTH, 1);
        }
        myBooking().loadCalendarDates(months[0], months[1], months[2], months[3], departureDate, (first, last) -> {
            // A cleared pick (first null) empties both the day and its label.
            departureDate = first != null ? first : "";
            tvBookingCheckDepartureDateX.setText(departureDate.isEmpty() ? "" : ReservationAdapter.dayLabel(departureDate));
        });
    }

    /** A booking of the customer's by its number, departure airport and day. */
    void onClickMyBookingCheckX() {
        String number = text(editMyBookingNumberX);
        // The checks run in order (number, departure airport, day), and each stops at the first
        // failure with its own alert; the arrival airport is not needed.
        if (number.isEmpty()) {
            alert(R.string.enter_booking_number);
            return;
        }
        if (!viewDepartureNArrival.hasDepartureAirport()) {
            viewDepartureNArrival.showAlertDialog();
            return;
        }
        if (departureDate.isEmpty()) {
            alert(R.string.enter_departure_date);
            return;
        }
        // Sends the upper-cased number, the departure airport code and the yyyyMMdd day, with the
        // two middle arguments null.
        presenter().requestReservationDetail(number, null, null, viewDepartureNArrival.getDepartureAirportCode(), departureDate);
    }

    /** The period's first and last day, picked together. */
    void onClickMyBookingPrevDateY() {
        myBooking().showCalendarPopup("MYBOOKING_RT", periodFrom, periodTo, (first, last) -> {
            periodFrom = first != null ? first : "";
            periodTo = last != null ? last : periodFrom;
            tvMyBookingPrevDateY.setText(ReservationAdapter.dayLabel(periodFrom));
            tvMyBookingAfterDateY.setText(ReservationAdapter.dayLabel(periodTo));
        });
    }

    /** The list narrowed to the period (when picked) and the booking number (when typed). */
    void onclickMyBookingCheckY() {
        // Filters the kept server list, not what the adapter shows now, so one search does not
        // narrow the next.
        String number = text(editMyBookingNumberY);
        List<Reservation> found = new ArrayList<>();
        for (Reservation r : reservations) {
            // A missing flight date becomes "", which sorts before any yyyyMMdd day, so that
            // flight is dropped whenever a period is set.
            String day = r.getFlightDate() == null ? "" : r.getFlightDate();
            // yyyyMMdd strings compare in date order and both ends are inclusive: a period from
            // the 1st to the 10th of a month keeps a flight on the 10th but not one on the 11th.
            // With no period picked, every flight passes.
            boolean inPeriod = periodFrom.isEmpty() || (day.compareTo(periodFrom) >= 0 && day.compareTo(periodTo) <= 0);
            // An empty number matches every reservation; otherwise only an exact PNR match is
            // kept.
            if (inPeriod && (number.isEmpty() || number.equals(r.getPnrNumber()))) {
                found.add(r);
            }
        }
        // The result replaces the rows shown, while reservations stays whole.
        adapter.setReservations(found);
        viewFlipperBookingCheck.setDisplayedChild(PAGE_LIST);
    }

    void onClickImgAdBanner() {
        ads.open(requireActivity(), 0);
    }

    void onClickMyBookingFindWithBookingNum() {
        // Switches my booking to its guest tab, where a booking is found by its number.
        myBooking().setCurrentTab(MyBookingFragment.TAB_GUEST);
    }

    @Override
    public void onReservationListLoaded(ResponseData response) {
        // An answer arriving after onDestroyView is dropped, since the bound views are gone.
        if (!hasViews()) {
            return;
        }
        reservations.clear();
        // A null response, data or list leaves reservations empty, which flips to the lookup form
        // (page 1) with the empty title; otherwise the list page (page 0) shows.
        if (response != null && response.getData() != null && response.getData().getReservationList() != null) {
            reservations.addAll(response.getData().getReservationList());
        }
        adapter.setReservations(reservations);
        tvMyBookingTitle.setText(reservations.isEmpty() ? R.string.mybooking_empty : R.string.mybooking_title);
        viewFlipperBookingCheck.setDisplayedChild(reservations.isEmpty() ? PAGE_FIND : PAGE_LIST);
    }

    @Override
    public void onReservationDetailLoaded(ResponseData response) {
        // Forwarded to my booking only while the views are bound, so a late answer opens nothing.
        if (hasViews()) {
            myBooking().onReservationDetailLoaded(response);
        }
    }
}
