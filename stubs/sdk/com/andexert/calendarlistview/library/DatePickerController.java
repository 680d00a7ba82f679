/*
 * Stand-in for com.andexert.calendarlistview.library.DatePickerController of the CalendarListview
 * library (com.github.traex.calendarlistview:library), which no registry serves: what a
 * DayPickerView asks of and tells its owner.
 */
package com.andexert.calendarlistview.library;

public interface DatePickerController {

    /** The last year the calendar shows (through its December). */
    int getMaxYear();

    /** A day was tapped; month is 0-based as in java.util.Calendar. */
    void onDayOfMonthSelected(int year, int month, int day);

    /** The first and (once a second day is tapped) last day picked. */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
