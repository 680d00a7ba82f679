package com.lorvolia.m.app.fragment.booking;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.fragment.BookingFragment;
import com.lorvolia.m.app.fragment.BoundFragment;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayNumberPicker;
import com.lorvolia.m.app.views.popup.AgeBaseInfoPopup;
import com.lorvolia.m.app.views.popup.AgeCalculatorPopup;
import com.lorvolia.m.app.views.popup.CalendarPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A page of the booking tab's pager (round trip, one way): departure and arrival airports, the
 * dates from the fare calendar, the passengers (adults and children at most 9 together, no more
 * infants than adults), a promotion code, and the search, which posts all of it to the web booking
 * page. The booking tab (its parent) asks the API server for the fare calendar; the main screen
 * loads the web page.
 */
abstract class TripFragment extends BoundFragment {

    /** The web booking page the search is posted to. */
    static final String SEARCH_PATH = "/app/booking/searchItinerary";
    /** The API server's fare calendar, asked through the booking tab. */
    static final String CALENDAR_PATH = "/api/open/retrieveFareCalendar";

    ConstraintLayout layoutBookingRTGroup;
    TextView tvBookingGroup;
    CheckBox chkGroupBooking;
    TwayDepartureNArrivalView viewDepartureNArrival;
    ViewFlipper viewFlipperDate;
    TextView tvDepartureDate;
    TextView tvDepartureDateAfter;
    LinearLayout layoutDepartureDate;
    TwayNumberPicker twayNumPickerAdult;
    TwayNumberPicker twayNumPickerChild;
    TwayNumberPicker twayNumPickerInfant;
    TextView tvCalculateAge;
    ConstraintLayout layoutBookingPromotionContainer;
    LinearLayout layoutBookingPromotionCodeRule;
    TwayEditText editBookingPromotionCode;
    TextView tvBookingPromotionCodeRule;
    TextView tvFlightsCheck;

    private PassengerLimits passengers;

    /** yyyyMMdd; the return day stays empty on one way. */
    String departureDate = "";
    String returnDate = "";

    /** "RT" or "OW". */
    abstract String tripType();

    @Override
    protected int layout() {
        return R.layout.fragment_booking_round_trip;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (TwayNumberPicker picker : new TwayNumberPicker[] {twayNumPickerAdult, twayNumPickerChild, twayNumPickerInfant}) {
            picker.setAlertTitle(getString(R.string.booking_passengers));
            picker.setPositiveBtnTxt(getString(R.string.confirm));
        }
        View.OnClickListener ageInfo = v -> new AgeBaseInfoPopup().show(getChildFragmentManager(), "ageBaseInfo");
        twayNumPickerChild.setQuesButtonOnClickListener(ageInfo);
        twayNumPickerInfant.setQuesButtonOnClickListener(ageInfo);
        passengers = PassengerLimits.attach(twayNumPickerAdult, twayNumPickerChild, twayNumPickerInfant);
        viewDepartureNArrival.setOnDepartureNArrivalSelectedListener(this::clearDates);
        tvBookingPromotionCodeRule.setVisibility(View.GONE);
        showDates();
    }

    /** New airports: the dates picked for the old ones no longer hold. */
    private void clearDates() {
        departureDate = "";
        returnDate = "";
        showDates();
    }

    void showDates() {
        if (departureDate.isEmpty()) {
            viewFlipperDate.setDisplayedChild(0);
            tvDepartureDate.setText(R.string.booking_pick_dates);
        } else {
            viewFlipperDate.setDisplayedChild(1);
            tvDepartureDateAfter.setText(label(departureDate));
        }
    }

    /** "yyyy.MM.dd (EEE)" of a yyyyMMdd day. */
    static String label(String yyyyMMdd) {
        try {
            Date day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(yyyyMMdd);
            return new SimpleDateFormat("yyyy.MM.dd (EEE)", Locale.ENGLISH).format(day);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    private boolean checkAirports() {
        if (!viewDepartureNArrival.hasDepartureAirport() || !viewDepartureNArrival.hasArrivalAirport()) {
            viewDepartureNArrival.showAlertDialog();
            return false;
        }
        return true;
    }

    /** The fare calendar of the route, from the month of the day picked (else this month). */
    void onClickDepartureDate() {
        if (!checkAirports()) {
            return;
        }
        String month = departureDate.length() >= 6 ? departureDate.substring(0, 6)
                : new SimpleDateFormat("yyyyMM", Locale.ROOT).format(Calendar.getInstance().getTime());
        String params = "depAirport=" + Uri.encode(viewDepartureNArrival.getDepartureAirportCode())
                + "&arrAirport=" + Uri.encode(viewDepartureNArrival.getArrivalAirportCode())
                + "&tripType=" + tripType() + "&month=" + month;
        CalendarPopup.DateListener listener = (first, last) -> {
            departureDate = first != null ? first : "";
            returnDate = last != null ? last : "";
            showDates();
        };
        ((BookingFragment) getParentFragment()).requestCalendar(CALENDAR_PATH, params, tripType(), month, departureDate, listener);
    }

    void onClickGroupBooking() {
        chkGroupBooking.setChecked(!chkGroupBooking.isChecked());
    }

    /** A group (more than 9 passengers) books on its own web page. */
    void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            compoundButton.setChecked(false);
            ((MainActivity) requireActivity()).postUrl("/app/booking/groupBooking", "tripType=" + tripType());
        }
    }

    void onClickCalculateAge() {
        AgeCalculatorPopup popup = new AgeCalculatorPopup();
        if (!departureDate.isEmpty()) {
            Bundle args = new Bundle();
            args.putString(AgeCalculatorPopup.ARG_DEPARTURE_DATE, departureDate);
            popup.setArguments(args);
        }
        popup.show(getChildFragmentManager(), "ageCalculator");
    }

    void onClickBookingPromotionCodeRule() {
        tvBookingPromotionCodeRule.setVisibility(tvBookingPromotionCodeRule.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onClickBookingPromotionCodeHelp() {
        AlertDialogHelper.INSTANCE.show(getContext(), "", getString(R.string.booking_promotion_help), getString(R.string.confirm), null);
    }

    /** The events page of the web booking. */
    void onClickBookingEvent() {
        ((MainActivity) requireActivity()).loadPath("/app/booking/event");
    }

    /**
     * The search: airports and dates must be picked; then the trip, its passengers and the
     * promotion code are posted to the web booking page.
     */
    void onClickBookingCheck() {
        if (!checkAirports()) {
            return;
        }
        if (departureDate.isEmpty() || ("RT".equals(tripType()) && returnDate.isEmpty())) {
            AlertDialogHelper.INSTANCE.show(getContext(), "", getString(R.string.booking_pick_dates), getString(R.string.confirm), null);
            return;
        }
        ((MainActivity) requireActivity()).postUrl(SEARCH_PATH, searchParams());
    }

    String searchParams() {
        String promotionCode = editBookingPromotionCode.getText() != null ? editBookingPromotionCode.getText().toString().trim() : "";
        return "tripType=" + tripType()
                + "&depAirport=" + Uri.encode(viewDepartureNArrival.getDepartureAirportCode())
                + "&arrAirport=" + Uri.encode(viewDepartureNArrival.getArrivalAirportCode())
                + "&depDate=" + departureDate
                + ("RT".equals(tripType()) ? "&arrDate=" + returnDate : "")
                + "&adultCount=" + passengers.adults()
                + "&childCount=" + passengers.children()
                + "&infantCount=" + passengers.infants()
                + "&promotionCode=" + Uri.encode(promotionCode);
    }
}
