package com.lorvolia.m.app.fragment;

import androidx.fragment.app.Fragment;

import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.views.popup.CalendarPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The one-day calendar of the check-in, departure/arrival and my booking forms: the popup opens on
 * the day picked before (else today) within a range of days around today, and hands the day
 * picked (yyyyMMdd) to the listener.
 */
public final class DayPicker {

    private DayPicker() {
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Calendar.getInstance().getTime());
    }

    /** daysBack and daysAhead: how far from today the days may be picked. */
    public static void pick(Fragment fragment, CalendarPopup popup, String current, int daysBack, int daysAhead,
            CalendarPopup.DateSelectListener listener) {
        if (popup.isAdded()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -daysBack);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, daysAhead);
        Data range = new Data();
        range.setFlightStartCalendar(start);
        range.setFlightStartDate(format.format(start.getTime()));
        range.setFlightEndDate(format.format(end.getTime()));
        popup.setDateSelectListener(listener);
        popup.setData(range);
        popup.setCalendarType("DEPARTURE_OW", "DEPARTURE_DATE");
        popup.setFirstDate(current == null || current.isEmpty() ? today() : current);
        popup.show(fragment.getChildFragmentManager(), "dayPicker");
    }
}
