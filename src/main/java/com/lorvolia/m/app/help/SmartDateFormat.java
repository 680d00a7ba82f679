/*
 * Turns a date into text with one of three caller-supplied formatters, chosen by how long ago it
 * lies from the device clock. Under 24 hours ago, or any future time, uses the time format; one to
 * seven whole days ago uses the week format; anything older uses the date format. Two methods
 * first parse English text in the pattern "MMM dd, yyyy hh:mm:ss aa" as UTC, and a failed parse
 * leaves the current time in place. getDate skips the age rule and uses the date format,
 * optionally followed by the time.
 */
package com.lorvolia.m.app.help;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SmartDateFormat {

    /**
     * A day is 86,400,000 ms, and even the week constant, 604,800,000, stays below the int limit.
     */
    public static final int MILLISECONDS_IN_A_DAY = 1000 * 60 * 60 * 24;
    public static final int MILLISECONDS_IN_A_HOUR = 1000 * 60 * 60;
    public static final int MILLISECONDS_IN_A_WEEK = 1000 * 60 * 60 * 24 * 7;

    private DateFormat dateFormat;
    private DateFormat weekFormat;
    private DateFormat timeFormat;

    @Override
    public String toString() {
        return "SmartDateFormat(dateFormat=" + this.getDateFormat() + ", weekFormat=" + this.getWeekFormat() + ", timeFormat=" + this.getTimeFormat() + ")";
    }

    public DateFormat getDateFormat() {
        return this.dateFormat;
    }

    public DateFormat getWeekFormat() {
        return this.weekFormat;
    }

    public DateFormat getTimeFormat() {
        return this.timeFormat;
    }

    public SmartDateFormat(DateFormat dateFormat, DateFormat weekFormat, DateFormat timeFormat) {
        this.dateFormat = dateFormat;
        this.weekFormat = weekFormat;
        this.timeFormat = timeFormat;
    }

    public String getHumanReadableUtcDate(String date) {
        //format of the date
        String JAVA_DATE_FORMAT = "MMM dd, yyyy hh:mm:ss aa";

        SimpleDateFormat sdf = new SimpleDateFormat(JAVA_DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Fallback when parsing fails is the current time, which the age rule below always sends
        // to the time format.
        Date convertedDate = new Date();
        try {
            convertedDate = sdf.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long now = System.currentTimeMillis();

        // less than a day ago, or in the future, counts as the same day
        boolean sameDay = false;
        if (now > convertedDate.getTime()) {
            // Whole days elapsed, rounded down: 23 h 59 min gives 0 (time format), and 25 h gives
            // 1.
            long dateLong = (now - convertedDate.getTime()) / MILLISECONDS_IN_A_DAY;
            if (dateLong == 0) {
                sameDay = true;
            }
        } else {
            sameDay = true;
        }

        boolean sameWeek = false;
        if (now > convertedDate.getTime()) {
            long dateLong = (now - convertedDate.getTime()) / MILLISECONDS_IN_A_DAY;
            // One to seven whole days ago counts as the week: 7 days 23 h gives 7 (week format),
            // and 8 days gives the date format.
            if (dateLong < 8) {
                sameWeek = true;
            }
        }

        // sameDay is tested first because a 0-day gap also sets sameWeek.
        if (sameDay) {
            return this.timeFormat.format(convertedDate);
        } else if (sameWeek) {
            return this.weekFormat.format(convertedDate);
        } else {
            return this.dateFormat.format(convertedDate);
        }
    }

    /**
     * Parses the same way as getHumanReadableUtcDate; a failed parse returns the current time, so
     * callers cannot tell it from a valid date.
     */
    public Date getDateConvertUtcDate(String date) {
        //format of the date
        String JAVA_DATE_FORMAT = "MMM dd, yyyy hh:mm:ss aa";

        SimpleDateFormat sdf = new SimpleDateFormat(JAVA_DATE_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date convertedDate = new Date();
        try {
            convertedDate = sdf.parse(date);
            return convertedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Same age rule as getHumanReadableUtcDate, applied to a Date already in hand; date must not
     * be null.
     */
    public String getHumanReadableDate(Date date) {
        SimpleDateFormat aa = new SimpleDateFormat("aa hh:mm");
        SimpleDateFormat bb = new SimpleDateFormat("yyyy/MM/dd");
        long now = System.currentTimeMillis();
        boolean sameDay = false;
        if (now > date.getTime()) {
            long dateLong = (now - date.getTime()) / MILLISECONDS_IN_A_DAY;
            if (dateLong == 0) {
                sameDay = true;
            }
        } else {
            sameDay = true;
        }
        boolean sameWeek = false;
        if (now > date.getTime()) {
            long dateLong = (now - date.getTime()) / MILLISECONDS_IN_A_DAY;
            if (dateLong < 8) {
                sameWeek = true;
            }
        }
        if (sameDay) {
            return this.timeFormat.format(date);
        } else if (sameWeek) {
            return this.weekFormat.format(date);
        } else {
            return this.dateFormat.format(date);
        }
    }

    /**
     * Gives the date format only, unless type is exactly "time", which gives the date, ". ", then
     * the time; type must not be null.
     */
    public String getDate(Date date, String type) {
        Time today = new Time();
        today.setToNow();

        Time emailDate = new Time();
        emailDate.set(date.getTime());

        if (type.equals("time")) {
            return this.dateFormat.format(date) + ". " + this.timeFormat.format(date);
        } else {
            return this.dateFormat.format(date);
        }

    }

}
