/*
 * Stand-in for com.andexert.calendarlistview.library.SimpleMonthAdapter of the CalendarListview
 * library, which no registry serves: the months of a DayPickerView, from the current month through
 * December of the controller's last year, each a title and a grid of day cells (Sunday first).
 * Past days cannot be picked. The first tap picks the first day, the next tap on a later day the
 * last one, and a tap after that starts again. Under each day it writes the text its owner gave
 * for that date (the app's copy of the library shows the day's fare there).
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    public static class CalendarDay {
        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Calendar getCalendar() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c;
        }

        public java.util.Date getDate() {
            return getCalendar().getTime();
        }

        long key() {
            return year * 10000L + month * 100L + day;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
        }
    }

    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout month;

        ViewHolder(LinearLayout month) {
            super(month);
            this.month = month;
        }
    }

    private final Context context;
    private final DatePickerController controller;
    private final Calendar firstMonth;
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final Map<String, CharSequence> dayTexts = new HashMap<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        firstMonth = Calendar.getInstance();
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    void setDayTexts(Map<String, ? extends CharSequence> texts) {
        dayTexts.clear();
        dayTexts.putAll(texts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int months = (controller.getMaxYear() - firstMonth.get(Calendar.YEAR)) * 12 + (12 - firstMonth.get(Calendar.MONTH));
        return Math.max(months, 0);
    }

    /** Position of the month of this year and (0-based) month, or -1 when it is not shown. */
    int positionOf(int year, int month) {
        int position = (year - firstMonth.get(Calendar.YEAR)) * 12 + month - firstMonth.get(Calendar.MONTH);
        return position >= 0 && position < getItemCount() ? position : -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(month);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        int year = month.get(Calendar.YEAR);
        int monthIndex = month.get(Calendar.MONTH);
        holder.month.removeAllViews();

        TextView title = new TextView(context);
        title.setText(String.format(Locale.ROOT, "%04d.%02d", year, monthIndex + 1));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 12);
        holder.month.addView(title);

        Calendar today = Calendar.getInstance();
        long todayKey = new CalendarDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).key();
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(context);
                week.setOrientation(LinearLayout.HORIZONTAL);
                week.setWeightSum(7);
                holder.month.addView(week);
            }
            // Each day here is a TextView child tagged with its yyyy-MM-dd string, so tests can
            // find and click it. The library's month view instead draws its days on a canvas, so
            // it has no per-day views or tags.
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (cell >= offset) {
                CalendarDay day = new CalendarDay(year, monthIndex, cell - offset + 1);
                CharSequence text = dayTexts.get(String.format(Locale.ROOT, "%04d%02d%02d", year, monthIndex + 1, day.day));
                dayView.setText(text != null ? day.day + "\n" + text : String.valueOf(day.day));
                dayView.setTag(day.toString());
                boolean past = day.key() < todayKey;
                dayView.setEnabled(!past);
                dayView.setTextColor(past ? Color.LTGRAY : isSelected(day) ? Color.RED : Color.BLACK);
                if (!past) {
                    dayView.setOnClickListener(v -> onDayClick(day));
                }
            }
            week.addView(dayView);
        }
    }

    private boolean isSelected(CalendarDay day) {
        CalendarDay first = selectedDays.getFirst();
        CalendarDay last = selectedDays.getLast();
        if (first == null) {
            return false;
        }
        if (last == null) {
            return day.key() == first.key();
        }
        return day.key() >= first.key() && day.key() <= last.key();
    }

    /** Picks a day as the library does, telling the controller of the day and of the range. */
    public void onDayClick(CalendarDay day) {
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        CalendarDay first = selectedDays.getFirst();
        if (first != null && selectedDays.getLast() == null && day.key() >= first.key()) {
            selectedDays.setLast(day);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        }
        controller.onDateRangeSelected(selectedDays);
        notifyDataSetChanged();
    }

    /** Picks the days given (the last may be null) without telling the controller. */
    void select(CalendarDay first, CalendarDay last) {
        selectedDays.setFirst(first);
        selectedDays.setLast(last);
        notifyDataSetChanged();
    }
}
