package com.lorvolia.m.app.fragment.departurearrival;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.utils.AlertDialogHelper;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;

/**
 * The departure/arrival tab's flight number page: a flight number (after the airline's code) and
 * a day (yesterday to a week ahead, today at first); the check shows that flight's status.
 */
public class FlightCheckFragment extends FlightStatusPage {

    TextView tvFlightCheckDesc1;
    TwayEditText editFlightCheckFlightNum;
    TwayTextView tvFlightCheckDate;
    TextView tvFlightCheckDesc2;
    Button btnLineCheck;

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
    }

    @Override
    TextView dateView() {
        return tvFlightCheckDate;
    }

    void onClickFlightCheckDate() {
        pickDate();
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

}
