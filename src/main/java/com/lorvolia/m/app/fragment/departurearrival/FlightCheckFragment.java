package com.lorvolia.m.app.fragment.departurearrival;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.lorvolia.m.app.views.popup.CalendarPopup;

import javax.inject.Inject;

/**
 * The departure/arrival tab's flight number page: a flight number (after the airline's code) and
 * a day (yesterday to a week ahead, today at first); the check shows that flight's status.
 */
public class FlightCheckFragment extends TabPageFragment {

    TextView tvFlightCheckDesc1;
    TwayEditText editFlightCheckFlightNum;
    TwayTextView tvFlightCheckDate;
    TextView tvFlightCheckDesc2;
    Button btnLineCheck;

    @Inject
    CalendarPopup calendarPopup;

    /** yyyyMMdd */
    String flightDate = DayPicker.today();

    @Override
    protected int layout() {
        return R.layout.fragment_flight_check;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView prefix = view.findViewById(R.id.tvFlightCheckFlightNumTW);
        prefix.setText(R.string.flight_code_prefix);
        tvFlightCheckDesc1.setText(R.string.flight_check_desc);
        btnLineCheck.setText(R.string.flight_check_search);
        tvFlightCheckDate.setText(ReservationAdapter.dayLabel(flightDate));
    }

    void onClickFlightCheckDate() {
        DayPicker.pick(this, calendarPopup, flightDate, 1, 7, (first, last) -> {
            if (first != null) {
                flightDate = first;
                tvFlightCheckDate.setText(ReservationAdapter.dayLabel(flightDate));
            }
        });
    }

    /** The airline's code goes before the digits typed (a code typed too is taken as it is). */
    void onClickLineCheck() {
        String number = editFlightCheckFlightNum.getText() == null ? "" : editFlightCheckFlightNum.getText().toString().trim().toUpperCase();
        if (number.isEmpty()) {
            AlertDialogHelper.INSTANCE.show(getContext(), getString(R.string.notification), getString(R.string.enter_flight_number),
                    getString(R.string.confirm), null);
            return;
        }
        String code = getString(R.string.flight_code_prefix);
        presenter().requestFlightStatusByFlight(number.startsWith(code) ? number : code + number, flightDate);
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
