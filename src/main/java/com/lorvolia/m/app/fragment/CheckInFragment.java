/*
 * Switches a ViewFlipper between a booking list and a lookup form, takes the list and lookup
 * answers from the presenter it inherits from TabPageFragment, and turns a chosen reservation into
 * a web check-in address. onViewCreated sets up both lists and picks the starting page from the
 * login state. The two On...Loaded callbacks either fill the list or open the found booking
 * through the same choice a row click uses. The departure day is held in departureDate and shown
 * through showDate after each pick.
 */
package com.lorvolia.m.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.reservation.Reservation;
import com.lorvolia.m.app.fragment.mybooking.PassengerNameAdapter;
import com.lorvolia.m.app.fragment.mybooking.ReservationAdapter;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.utils.NavigationHelper;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.popup.CalendarPopup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The check-in tab. A logged-in customer first sees the flights of their reservations that are
 * open for check-in (page 1), each with its check-in (or boarding pass) and cancel buttons; anyone
 * can check in with a booking number, the route, the departure day and a passenger's name
 * (page 0). Check-in itself is the web check-in page, loaded in the main screen.
 */
public class CheckInFragment extends TabPageFragment {

    /**
     * Child indices of viewFlipperCheckin, so they must follow the order of the pages in
     * fragment_checkin_mk2.
     */
    static final int PAGE_FORM = 0;
    static final int PAGE_LIST = 1;

    /** The web pages of check-in; each takes ?encPnrNumber=...&encGuestId=...&authByApp=Y. */
    static final String CHECKIN_PATH = "/app/checkin/checkinMain";
    static final String BOARDING_PASS_PATH = "/app/checkin/boardingPass";
    static final String CHECKIN_CANCEL_PATH = "/app/checkin/checkinCancel";

    ViewFlipper viewFlipperCheckin;
    ScrollView scrollCheckIn;
    TextView tvCheckInTitle;
    TextView tvCheckInNum;
    TwayEditText editCheckInNum;
    TextView tvCheckInLine;
    TwayDepartureNArrivalView viewDepartureNArrival;
    TextView tvDepartureDate;
    TwayTextView tvCheckInDepartureDate;
    Button btnCheckIn;
    TextView tvGoCheckInList;
    LinearLayout layoutGoCheckInList;
    TextView tvCheckInLineInfoDesc;
    TextView tvCheckInDepartureDateDesc;
    TextView tvCheckInCustomerName;
    RecyclerView recyclerCheckIn;
    ConstraintLayout layout_mem;
    TextView tvCheckInListTitle;
    RecyclerView recyclerCheckInList;
    TextView tvCheckInListWithOutBooking;
    TextView tvCheckInListWithBookingNum;
    LinearLayout layoutReturnCheckInList;
    TextView tvReturnCheckInList;

    /**
     * One popup is shared by every date pick; DayPicker does nothing while it is already showing.
     */
    @Inject
    CalendarPopup calendarPopup;

    private PassengerNameAdapter nameAdapter;
    private ReservationAdapter reservationAdapter;
    /** yyyyMMdd */
    private String departureDate = "";

    public static CheckInFragment newInstance() {
        return new CheckInFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_checkin_mk2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both adapters are made before any request, so the list answer has an adapter to fill.
        nameAdapter = new PassengerNameAdapter();
        recyclerCheckIn.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCheckIn.setAdapter(nameAdapter);
        reservationAdapter = new ReservationAdapter(R.layout.row_booking_checkin, this::onReservationClick);
        recyclerCheckInList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCheckInList.setAdapter(reservationAdapter);
        viewDepartureNArrival.setOnDepartureNArrivalSelectedListener(() -> { });
        showDate();
        // A logged-in customer starts on the list, and their reservations are requested at once;
        // everyone else starts on the form.
        if (isCustomer()) {
            showPage(PAGE_LIST);
            presenter().requestReservationList(true, false, null, null, null, null, null, null, null);
        } else {
            showPage(PAGE_FORM);
        }
    }

    private boolean isCustomer() {
        return userInfo.isLoggedIn() && userInfo.isUserTypeCustomer();
    }

    /** The form's link back to the list is there only for a customer. */
    private void showPage(int page) {
        viewFlipperCheckin.setDisplayedChild(page);
        // Every page change also hides the return link; only onReservationDetailLoaded shows it
        // again, and only for a customer.
        layoutGoCheckInList.setVisibility(isCustomer() && page == PAGE_FORM ? View.VISIBLE : View.GONE);
        layoutReturnCheckInList.setVisibility(View.GONE);
    }

    private void showDate() {
        // An empty departureDate means no day has been picked yet and is shown as blank text.
        tvCheckInDepartureDate.setText(departureDate.isEmpty() ? "" : ReservationAdapter.dayLabel(departureDate));
    }

    private void alert(String message) {
        AlertDialogHelper.INSTANCE.show(getContext(), getString(R.string.notification), message, getString(R.string.confirm), null);
    }

    /** Check-in opens from the day before departure up to the day itself: days from yesterday on. */
    void onClickDepartureDate() {
        // With daysBack 1 and daysAhead 30, a pick made on the 10th may fall from the 9th to 30
        // days after the 10th; the popup opens on the last picked day, and a null first day clears
        // departureDate.
        DayPicker.pick(this, calendarPopup, departureDate, 1, 30, (first, last) -> {
            departureDate = first != null ? first : "";
            showDate();
        });
    }

    /** Looks the booking up by its number, departure airport and day, and a passenger's name. */
    void onClickCheckIn() {
        // Trimmed and upper-cased, so " ab12c " is sent as "AB12C"; the checks below stop at the
        // first missing field, in the order number, both airports, day, name.
        String number = editCheckInNum.getText() == null ? "" : editCheckInNum.getText().toString().trim().toUpperCase();
        if (number.isEmpty()) {
            alert(getString(R.string.enter_booking_number));
            return;
        }
        if (!viewDepartureNArrival.hasDepartureAirport() || !viewDepartureNArrival.hasArrivalAirport()) {
            viewDepartureNArrival.showAlertDialog();
            return;
        }
        if (departureDate.isEmpty()) {
            alert(getString(R.string.enter_departure_date));
            return;
        }
        List<String[]> names = nameAdapter.names();
        if (names.isEmpty()) {
            alert(getString(R.string.enter_passenger_name));
            return;
        }
        // Only the first name row is sent, and of the two airports only the departure code.
        presenter().requestReservationDetail(number, names.get(0)[1], names.get(0)[0],
                viewDepartureNArrival.getDepartureAirportCode(), departureDate);
    }

    void onClickLayoutGoCheckInList() {
        showPage(PAGE_LIST);
        // The list is fetched again each time the customer follows the form's link, while
        // onClickReturnCheckInList only flips the page.
        presenter().requestReservationList(true, false, null, null, null, null, null, null, null);
    }

    void onClickCheckWithBookingNum() {
        showPage(PAGE_FORM);
    }

    void onClickReturnCheckInList() {
        showPage(PAGE_LIST);
    }

    private void onReservationClick(Reservation reservation, View view) {
        // The cancel button is tested first, so it opens the cancel page whatever the flags say;
        // after that a checked-in booking gets its boarding pass before the open-for-check-in
        // test, and a booking with neither flag only gets a notice.
        if (view.getId() == R.id.btnCheckInCancel) {
            openCheckIn(CHECKIN_CANCEL_PATH, reservation.getEncPnrNumber(), reservation.getEncGuestId());
        } else if ("Y".equals(reservation.getCheckInYn())) {
            openCheckIn(BOARDING_PASS_PATH, reservation.getEncPnrNumber(), reservation.getEncGuestId());
        } else if ("Y".equals(reservation.getCheckInAvailYn())) {
            openCheckIn(CHECKIN_PATH, reservation.getEncPnrNumber(), reservation.getEncGuestId());
        } else {
            alert(getString(R.string.checkin_not_open));
        }
    }

    private void openCheckIn(String path, String encPnrNumber, String encGuestId) {
        StringBuilder url = new StringBuilder(path);
        url.append("?encPnrNumber=").append(Uri.encode(encPnrNumber));
        // Example: "A B" with no guest id gives CHECKIN_PATH + "?encPnrNumber=A%20B&authByApp=Y";
        // the guest id parameter appears only when it is non-empty.
        if (encGuestId != null && !encGuestId.isEmpty()) {
            url.append("&encGuestId=").append(Uri.encode(encGuestId));
        }
        url.append("&authByApp=Y");
        NavigationHelper.INSTANCE.openWeb(requireActivity(), url.toString());
    }

    /** The customer's flights open for check-in, or checked in already. */
    @Override
    public void onReservationListLoaded(ResponseData response) {
        // The answer comes back later; when hasViews() is false the views are left alone.
        if (!hasViews()) {
            return;
        }
        List<Reservation> open = new ArrayList<>();
        // A null answer, data or list leaves open empty, which clears the list and shows the
        // no-booking text.
        if (response != null && response.getData() != null && response.getData().getReservationList() != null) {
            for (Reservation r : response.getData().getReservationList()) {
                if ("Y".equals(r.getCheckInAvailYn()) || "Y".equals(r.getCheckInYn())) {
                    open.add(r);
                }
            }
        }
        reservationAdapter.setReservations(open);
        tvCheckInListWithOutBooking.setVisibility(open.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The booking found: its check-in page (or boarding pass); else the server's message. */
    @Override
    public void onReservationDetailLoaded(ResponseData response) {
        if (!hasViews()) {
            return;
        }
        if (response == null || response.getData() == null || response.getData().getReservation() == null) {
            // Shows the server's message code when there is one, else the network error text.
            alert(response != null && response.getMessageCode() != null ? response.getMessageCode() : getString(R.string.alert_network_err));
            return;
        }
        // Reuses the row-click choice with the form's button as the clicked view, so a found
        // booking opens its boarding pass, its check-in page or the not-open notice.
        onReservationClick(response.getData().getReservation(), btnCheckIn);
        // Only a customer gets the link back to the list after a lookup.
        if (isCustomer()) {
            layoutReturnCheckInList.setVisibility(View.VISIBLE);
        }
    }
}
