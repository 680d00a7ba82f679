package com.lorvolia.m.app.fragment.booking;

import android.widget.TextView;

/**
 * The booking tab's round-trip page: a departure and a return day.
 */
public class RoundTripFragment extends TripFragment {

    TextView tvArrivalDateAfter;

    @Override
    String tripType() {
        return "RT";
    }

    @Override
    void showDates() {
        super.showDates();
        tvArrivalDateAfter.setText(label(returnDate));
    }
}
