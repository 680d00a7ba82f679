/*
 * Date helpers: one decides whether a time range should be ignored, and others reformat dates into
 * a pattern taken from a string resource. Both utcFormatDateTime overloads share sParseFormat,
 * which is built lazily on first use, so only the first call needs a usable Context.
 * getSystemDateFormat reads the DATE_FORMAT system setting and returns whatever
 * getDateFormatForSetting gives for it.
 */
package com.lorvolia.m.app.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.format.Time;

import com.lorvolia.m.app.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    
    /**
     * True only when from is strictly before to, to falls on the same year and day-of-year as
     * baseline, and to is exactly 00:00 by hour and minute. Each Time converts its millis in the
     * default time zone.
     */
    public static final boolean shouldIngore(final long from, final long to, final long baseline) {
        Time tFrom = new Time();
        tFrom.set(from);

        Time tTo = new Time();
        tTo.set(to);

        Time tBaseLine = new Time();
        tBaseLine.set(baseline);

        boolean endTimeIsToday = (tTo.year == tBaseLine.year) && (tTo.yearDay == tBaseLine.yearDay);
        boolean endTimeIsbeginOfDay = (tTo.hour == 0) && (tTo.minute == 0);

        return tFrom.before(tTo) && endTimeIsToday && endTimeIsbeginOfDay;
    }

    public static final DateFormat getSystemTimeFormat(Context c) {
        return null;
    }

    public static final DateFormat getSystemDateFormat(Context context) {
        String value = Settings.System.getString(context.getContentResolver(),
                Settings.System.DATE_FORMAT);
        return getDateFormatForSetting(context, value);
    }

    public static DateFormat getDateFormatForSetting(Context context, String value) {
    	return null;
    }

    public static String getDateFormatStringForSetting(Context context,
            String value) {
    	return null;
    }
    
    /**
     * SimpleDateFormat is not thread-safe, and this one instance is shared by both overloads.
     */
    private static SimpleDateFormat sParseFormat;

    public static String utcFormatDateTime(Context context, Date date) {
        if (null == sParseFormat) {
        	// The output pattern comes from a string resource, which is the only use of context
        	// here.
        	sParseFormat = new SimpleDateFormat(context.getString(R.string.yyyy_mm_dd_hh_mm_ss_z));
        }
        
        final String afterFormat = sParseFormat.format(date);
        return afterFormat;
    }
    
    public static String utcFormatDateTime(Context context, String date) {
        if (null == sParseFormat) {
        	sParseFormat = new SimpleDateFormat(context.getString(R.string.yyyy_mm_dd_hh_mm_ss_z));
        	
        }
        
        // Parses a 12-hour English timestamp with a month name and an AM/PM marker, read as UTC;
        // if parsing fails, convertedDate keeps its initial value, the current time, and that is
        // what gets formatted.
        SimpleDateFormat dateFormat = new SimpleDateFormat( "MMM dd, yyyy hh:mm:ss aa" , Locale.ENGLISH);
        // The server's dates in this format are UTC text (see SmartDateFormat).
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        Date convertedDate = new Date();
        
        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        final String afterFormat = sParseFormat.format(convertedDate);
        return afterFormat;
    }
}
