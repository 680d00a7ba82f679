/*
 * Fills six number pickers from an optional departure-day argument and today's year, and on
 * Calculate reads them back, works out the full years at departure and writes a category or a
 * not-born message into the result view. The pickers are set up in onViewCreated, and value()
 * parses each picker's selected text, so the calculation depends on that setup having run first.
 */
package com.lorvolia.m.app.views.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayNumberPicker;

import java.util.Calendar;

/**
 * The booking tab's age calculator: from a departure day (the one picked, else today) and a date
 * of birth it tells the passenger's age on that day and whether they fly as an infant (under 2),
 * a child (under 12) or an adult.
 */
public class AgeCalculatorPopup extends BoundPopup {

    /** The departure day, yyyyMMdd. */
    public static final String ARG_DEPARTURE_DATE = "departureDate";

    TextView tvAgeCalculatorTitle;
    TextView tvSelectDepartureDateLabel;
    TwayNumberPicker twayNumPickerDepartureYear;
    TwayNumberPicker twayNumPickerDepartureMonth;
    TwayNumberPicker twayNumPickerDepartureDay;
    TextView tvSelectBirthDayLabel;
    TwayNumberPicker twayNumPickerBirthDayYear;
    TwayNumberPicker twayNumPickerBirthDayMonth;
    TwayNumberPicker twayNumPickerBirthDayDay;
    Button btnCalculate;
    TextView tvAgeCalculateResult;
    Button btnConfirm;

    @Override
    protected int layout() {
        return R.layout.popup_age_calculator;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar departure = Calendar.getInstance();
        String date = getArguments() != null ? getArguments().getString(ARG_DEPARTURE_DATE) : null;
        // Only an eight-digit string replaces today, so a null argument or one with dashes or
        // fewer digits leaves the departure as the current day.
        if (date != null && date.matches("\\d{8}")) {
            // clear() drops the current time fields so the date set next carries no hours or
            // minutes from now.
            departure.clear();
            // Calendar months count from zero, so month digits 03 become 2 here and get 1 added
            // back when the month picker is filled.
            departure.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6)));
        }
        // The departure year picker spans this year and next; birth years span the last hundred
        // years and start thirty years back.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        set(twayNumPickerDepartureYear, thisYear, thisYear + 1, departure.get(Calendar.YEAR));
        set(twayNumPickerDepartureMonth, 1, 12, departure.get(Calendar.MONTH) + 1);
        set(twayNumPickerDepartureDay, 1, 31, departure.get(Calendar.DAY_OF_MONTH));
        set(twayNumPickerBirthDayYear, thisYear - 100, thisYear, thisYear - 30);
        set(twayNumPickerBirthDayMonth, 1, 12, 1);
        set(twayNumPickerBirthDayDay, 1, 31, 1);
    }

    private static void set(TwayNumberPicker picker, int min, int max, int value) {
        picker.setRange(min, max);
        picker.setSelectedValue(value);
    }

    private static int value(TwayNumberPicker picker) {
        return Integer.parseInt(picker.getSelectedValue());
    }

    /** Full years on the departure day. */
    static int age(int birthYear, int birthMonth, int birthDay, int year, int month, int day) {
        // One year comes off until the birthday is reached; birth on the 10th of a month and
        // departure on the 9th of that month twelve years later gives 12 - 1 = 11, a child.
        int age = year - birthYear;
        if (month < birthMonth || (month == birthMonth && day < birthDay)) {
            age--;
        }
        return age;
    }

    void onClickCalculate() {
        int age = age(value(twayNumPickerBirthDayYear), value(twayNumPickerBirthDayMonth), value(twayNumPickerBirthDayDay),
                value(twayNumPickerDepartureYear), value(twayNumPickerDepartureMonth), value(twayNumPickerDepartureDay));
        // A negative age means the date of birth falls after the departure day.
        if (age < 0) {
            tvAgeCalculateResult.setText(R.string.age_result_not_born);
            return;
        }
        // 0 and 1 count as infant, 2 to 11 as child, 12 and over as adult.
        int kind = age < 2 ? R.string.age_info_infant : age < 12 ? R.string.age_info_child : R.string.age_info_adult;
        tvAgeCalculateResult.setText(getString(R.string.age_result, getString(kind), age));
    }

    void onClickClose(View view) {
        dismissAllowingStateLoss();
    }
}
