/*
 * Stand-in for com.andexert.calendarlistview.library.DayPickerView of the CalendarListview library
 * (com.github.traex.calendarlistview:library), which no registry serves: a vertical list of months
 * (see SimpleMonthAdapter) whose controller hears the days picked. Besides the library's
 * setController and getSelectedDays it has what the app's copy of the library adds: the text under
 * each day (its fare), showing a month and picking days that were chosen before.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter.getSelectedDays();
    }

    /** The text under each day, by date "yyyyMMdd". */
    public void setDayTexts(Map<String, ? extends CharSequence> texts) {
        adapter.setDayTexts(texts);
    }

    /** Scrolls to the month of this year and (0-based) month, when the calendar shows it. */
    public void showMonth(int year, int month) {
        int position = adapter.positionOf(year, month);
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    /** Marks days picked before (last may be null); the controller is not told. */
    public void setSelectedDays(SimpleMonthAdapter.CalendarDay first, SimpleMonthAdapter.CalendarDay last) {
        adapter.select(first, last);
    }
}
