package com.lorvolia.m.app.fragment.departurearrival;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.ResponseData;
import com.lorvolia.m.app.beans.reservation.FlightStatus;
import com.lorvolia.m.app.fragment.DayPicker;
import com.lorvolia.m.app.fragment.TabPageFragment;
import com.lorvolia.m.app.fragment.mybooking.ReservationAdapter;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.views.popup.CalendarPopup;

import javax.inject.Inject;

/**
 * A page of the departure/arrival tab: the day of the flights (yesterday to a week ahead, today at
 * first), picked in the calendar and shown in the page's date view, and the flight statuses the
 * server answers, shown in an alert.
 */
abstract class FlightStatusPage extends TabPageFragment {

    @Inject
    CalendarPopup calendarPopup;

    /** yyyyMMdd */
    String flightDate = DayPicker.today();

    /** The view that shows the day. */
    abstract TextView dateView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateView().setText(ReservationAdapter.dayLabel(flightDate));
    }

    void pickDate() {
        DayPicker.pick(this, calendarPopup, flightDate, 1, 7, (first, last) -> {
            if (first != null) {
                flightDate = first;
                dateView().setText(ReservationAdapter.dayLabel(flightDate));
            }
        });
    }

    @Override
    public void onFlightStatusLoaded(ResponseData response) {
        if (hasViews()) {
            showStatuses(this, response);
        }
    }

    /** The flights of an answer, one line each: flight, route with times, expected times, state. */
    static void showStatuses(Fragment fragment, ResponseData response) {
        String message;
        if (response == null) {
            message = fragment.getString(R.string.alert_network_err);
        } else if (response.getData() == null || response.getData().getFlightStatusList() == null
                || response.getData().getFlightStatusList().isEmpty()) {
            message = response.getMessageCode() != null && !response.getMessageCode().isEmpty()
                    ? response.getMessageCode() : fragment.getString(R.string.flight_status_none);
        } else {
            StringBuilder lines = new StringBuilder();
            for (FlightStatus f : response.getData().getFlightStatusList()) {
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(fragment.getString(R.string.flight_status_row, f.getFlightName(), f.getDepCode(), f.getDepTime(),
                        f.getArvCode(), f.getArvTime(), f.getStatusName()));
                if (f.getEstimatedDepTime() != null && !f.getEstimatedDepTime().equals(f.getDepTime())) {
                    lines.append(' ').append(fragment.getString(R.string.flight_status_expected, f.getEstimatedDepTime(), f.getEstimatedArvTime()));
                }
            }
            message = lines.toString();
        }
        AlertDialogHelper.INSTANCE.show(fragment.getContext(), fragment.getString(R.string.flight_status_title), message,
                fragment.getString(R.string.confirm), null);
    }
}
