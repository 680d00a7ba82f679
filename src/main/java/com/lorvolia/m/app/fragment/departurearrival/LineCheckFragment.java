package com.lorvolia.m.app.fragment.departurearrival;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.fragment.DayPicker;
import com.lorvolia.m.app.fragment.TabPageFragment;
import com.lorvolia.m.app.fragment.mybooking.ReservationAdapter;
import com.lorvolia.m.app.views.TwayDepartureNArrivalView;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.popup.CalendarPopup;

import javax.inject.Inject;

/**
 * The departure/arrival tab's route page: departure and arrival airports and a day (yesterday to
 * a week ahead, today at first); the check shows the status of every flight of that route.
 */
public class LineCheckFragment extends TabPageFragment {

    TextView tvLineCheckDesc1;
    TwayDepartureNArrivalView viewDepartureNArrival;
    TwayTextView tvLineCheckDepartureDate;
    TextView tvLineCheckDesc2;
    Button btnLineCheck;

    @Inject
    CalendarPopup calendarPopup;

    /** yyyyMMdd */
    String flightDate = DayPicker.today();

    @Override
    protected int layout() {
        return R.layout.fragment_line_check;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvLineCheckDesc1.setText(R.string.line_check_desc);
        btnLineCheck.setText(R.string.flight_check_search);
        tvLineCheckDepartureDate.setText(ReservationAdapter.dayLabel(flightDate));
    }

    void onClickLineCheckDepartureDate() {
        DayPicker.pick(this, calendarPopup, flightDate, 1, 7, (first, last) -> {
            if (first != null) {
                flightDate = first;
                tvLineCheckDepartureDate.setText(ReservationAdapter.dayLabel(flightDate));
            }
        });
    }

    void onClickConfirm() {
        if (!viewDepartureNArrival.hasDepartureAirport() || !viewDepartureNArrival.hasArrivalAirport()) {
            viewDepartureNArrival.showAlertDialog();
            return;
        }
        presenter().requestFlightStatusByRoute(viewDepartureNArrival.getDepartureAirportCode(),
                viewDepartureNArrival.getArrivalAirportCode(), flightDate);
    }

    @Override
    public void onFlightStatusLoaded(ResponseData response) {
        if (hasViews()) {
            FlightCheckFragment.showStatuses(this, response);
        }
    }
}
