package com.lorvolia.m.app.views.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.calendar.CalendarFare;
import com.lorvolia.m.app.views.TwayTextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Full-screen date picker. The booking tab opens it with a fare calendar (calendarResponse: each
 * day's lowest fare, shown under the day and for the days picked), the month to show (setMonth,
 * yyyyMM), the trip type (itemType: "RT" picks a departure and a return day, else one day) and the
 * day picked before (selectedDate, yyyyMMdd); its DateListener hears the days. The booking check
 * opens it with a date range (setData: flightStartDate..flightEndDate), a calendar type
 * (setCalendarType, "..._OW" for one day) and the day to show (setFirstDate); its
 * DateSelectListener hears the days. The values may be set before or after show().
 */
public class CalendarPopup extends BoundPopup implements DatePickerController {

    /** The booking tab's listener: dates as yyyyMMdd, lastDate null for one day. */
    public interface DateListener {
        void onDateSelected(String firstDate, String lastDate);
    }

    /** The booking check's listener: dates as yyyyMMdd, lastDate null for one day. */
    public interface DateSelectListener {
        void onDateSelect(String firstDate, String lastDate);
    }

    ViewFlipper viewFlipperCalendar;
    TextView tvCalendarTitle;
    ConstraintLayout layoutCalendarDetailInfo;
    ImageView imgPlaneFirstDate;
    ImageView imgPlaneLastDate;
    TwayTextView tvFirstDate;
    TwayTextView tvLastDate;
    TwayTextView tvFirstPrice;
    TwayTextView tvLastPrice;
    TwayTextView tvFirstDateOW;
    TwayTextView tvFirstPriceOW;
    TextView tvEventPay;
    TextView tvSmartPay;
    TextView tvNormalPay;
    TextView tvSoldout;
    TextView tvNotFlight;
    TextView tvCalendarSunday;
    TextView tvCalendarMonday;
    TextView tvCalendarTuesday;
    TextView tvCalendarWednesday;
    TextView tvCalendarThursday;
    TextView tvCalendarFriday;
    TextView tvCalendarSaturday;
    DayPickerView pickerView;
    Button btnCalendarConfirm;
    TextView tvCalendarInfo;


    private DateListener dateListener;
    private DateSelectListener dateSelectListener;
    private Data calendarResponse;
    private Data data;
    private String itemType = "RT";
    private String month;
    private String selectedDate;
    private final Map<String, CalendarFare> fares = new HashMap<>();

    public DateListener getDateListener() {
        return dateListener;
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public Data getCalendarResponse() {
        return calendarResponse;
    }

    /** The fare calendar, or null when it could not be had (the days show no fare). */
    public void setCalendarResponse(Data calendarResponse) {
        this.calendarResponse = calendarResponse;
        fares.clear();
        if (calendarResponse != null && calendarResponse.getFareList() != null) {
            for (CalendarFare fare : calendarResponse.getFareList()) {
                fares.put(fare.getDate(), fare);
            }
        }
        refresh();
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
        refresh();
    }

    public void setCalendarType(String calendarType, String dateKind) {
        setItemType(calendarType != null && calendarType.endsWith("OW") ? "OW" : "RT");
    }

    public void setData(Data data) {
        this.data = data;
        refresh();
    }

    /** The month shown first, yyyyMM (a longer yyyyMMdd also does). */
    public void setMonth(String month) {
        this.month = month;
        refresh();
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        refresh();
    }

    public void setFirstDate(String firstDate) {
        setSelectedDate(firstDate);
        if (firstDate != null && firstDate.length() >= 6) {
            setMonth(firstDate.substring(0, 6));
        }
    }

    private boolean isRoundTrip() {
        return "RT".equals(itemType);
    }

    @Override
    protected int layout() {
        return R.layout.popup_calendar_mk2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        pickerView.setController(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Shows the values set so far, once the view is there. */
    private void refresh() {
        if (pickerView == null) {
            return;
        }
        viewFlipperCalendar.setDisplayedChild(isRoundTrip() ? 0 : 1);
        tvCalendarTitle.setText(isRoundTrip() ? R.string.calendar_title_rt : R.string.calendar_title_ow);

        Map<String, String> texts = new HashMap<>();
        for (CalendarFare fare : fares.values()) {
            texts.put(fare.getDate(), fareText(fare));
        }
        pickerView.setDayTexts(texts);

        SimpleMonthAdapter.CalendarDay first = day(selectedDate);
        pickerView.setSelectedDays(first, null);
        SimpleMonthAdapter.CalendarDay shown = day(month != null && month.length() >= 6 ? month.substring(0, 6) + "01" : selectedDate);
        if (shown != null) {
            pickerView.showMonth(shown.year, shown.month);
        }
        showSelection(pickerView.getSelectedDays());
    }

    private static SimpleMonthAdapter.CalendarDay day(String yyyyMMdd) {
        if (yyyyMMdd == null || yyyyMMdd.length() < 8) {
            return null;
        }
        try {
            return new SimpleMonthAdapter.CalendarDay(Integer.parseInt(yyyyMMdd.substring(0, 4)),
                    Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1, Integer.parseInt(yyyyMMdd.substring(6, 8)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String date(SimpleMonthAdapter.CalendarDay day) {
        return day == null ? null : String.format(Locale.ROOT, "%04d%02d%02d", day.year, day.month + 1, day.day);
    }

    private String fareText(CalendarFare fare) {
        if ("SOLDOUT".equals(fare.getFareType())) {
            return tvSoldout.getText().toString();
        }
        if ("NONE".equals(fare.getFareType())) {
            return tvNotFlight.getText().toString();
        }
        return String.format(Locale.US, "%,d", fare.getFare());
    }

    private String priceOf(SimpleMonthAdapter.CalendarDay day) {
        CalendarFare fare = day != null ? fares.get(date(day)) : null;
        if (fare == null) {
            return "";
        }
        String text = fareText(fare);
        return fare.isBookable() && fare.getCurrency() != null ? text + " " + fare.getCurrency() : text;
    }

    private static String label(SimpleMonthAdapter.CalendarDay day) {
        return day == null ? "" : String.format(Locale.ROOT, "%04d.%02d.%02d", day.year, day.month + 1, day.day);
    }

    private void showSelection(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days) {
        tvFirstDate.setText(label(days.getFirst()));
        tvFirstPrice.setText(priceOf(days.getFirst()));
        tvLastDate.setText(label(days.getLast()));
        tvLastPrice.setText(priceOf(days.getLast()));
        tvFirstDateOW.setText(label(days.getFirst()));
        tvFirstPriceOW.setText(priceOf(days.getFirst()));
        boolean complete = days.getFirst() != null && (!isRoundTrip() || days.getLast() != null);
        btnCalendarConfirm.setEnabled(complete);
    }

    @Override
    public int getMaxYear() {
        SimpleMonthAdapter.CalendarDay end = data != null ? day(data.getFlightEndDate()) : null;
        return end != null ? end.year : Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
    }

    /** One-way: a second tap picks another day instead of a return day. */
    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        if (!isRoundTrip() && selectedDays.getLast() != null) {
            pickerView.setSelectedDays(selectedDays.getLast(), null);
        }
        showSelection(pickerView.getSelectedDays());
    }

    /** Hands the days picked to the listener and closes; a round trip needs both days. */
    void onClickCalendarConfirm() {
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days = pickerView.getSelectedDays();
        if (days.getFirst() == null || (isRoundTrip() && days.getLast() == null)) {
            return;
        }
        String first = date(days.getFirst());
        String last = isRoundTrip() ? date(days.getLast()) : null;
        selectedDate = first;
        if (dateListener != null) {
            dateListener.onDateSelected(first, last);
        }
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelect(first, last);
        }
        dismissAllowingStateLoss();
    }

    void onCalendarClose() {
        dismissAllowingStateLoss();
    }
}
