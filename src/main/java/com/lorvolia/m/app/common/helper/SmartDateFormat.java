/*
 * Formats dates against the current time with three caller-supplied formats. A date less than one
 * whole day in the past, or any date in the future, uses the time format. Older dates use the date
 * format. The two UTC methods first parse strings in the English pattern "MMM dd, yyyy hh:mm:ss
 * aa". If parsing fails, they print the stack trace and fall back to the current time.
 */
package com.lorvolia.m.app.common.helper;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import lombok.Getter;
import lombok.ToString;

@ToString
public class SmartDateFormat {

	/**
	 * 86,400,000 ms in a day. The week value, 604,800,000, still fits in an int.
	 */
	public static final int MILLISECONDS_IN_A_DAY	= 24 * 60 * 60 * 1000;
	public static final int MILLISECONDS_IN_A_WEEK	= MILLISECONDS_IN_A_DAY * 7;
	public static final int MILLISECONDS_IN_A_HOUR	= MILLISECONDS_IN_A_DAY / 24;
	@Getter private DateFormat dateFormat;
	@Getter private DateFormat weekFormat;
	@Getter private DateFormat timeFormat;
	
	public SmartDateFormat(DateFormat dateFormat,
						   DateFormat weekFormat,
						   DateFormat timeFormat) {
		super();
		this.dateFormat = dateFormat;
		this.weekFormat = weekFormat;
		this.timeFormat = timeFormat;
	}

	public String getHumanReadableUtcDate(String date){


		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa",Locale.ENGLISH);

		// The input is read as UTC, while the result is formatted in whatever zone the supplied
		// formats carry.
		TimeZone tz = TimeZone.getTimeZone("UTC");
		dateFormat.setTimeZone(tz);
		Date convertedDate = new Date();
		boolean isSameDay = true;

		try{
			convertedDate = dateFormat.parse(date);
		}catch (ParseException e){
			e.printStackTrace();
		}

		Long sys = System.currentTimeMillis();
		Long castDay = convertedDate.getTime();
		Long diffDays = null;
		// Now or a future instant skips this branch, so isSameDay stays true and the time format
		// is used.
		if(sys > castDay) {
			// Counts whole elapsed days, truncated: 23 hours ago gives 0 and counts as the same
			// day, while 25 hours ago gives 1.
			diffDays = (sys - castDay) / (24 * 60 * 60 * 1000);

			if(diffDays == 0){
				isSameDay = true;
			}else{
				isSameDay = false;
			}
		}

		if(isSameDay){

			return timeFormat.format(convertedDate);

		}else{

			return this.dateFormat.format(convertedDate);
		}

	}

	public Date getDateConvertUtcDate(String date){


		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa",Locale.ENGLISH);

		TimeZone tz = TimeZone.getTimeZone("UTC");
		dateFormat.setTimeZone(tz);
		// This is what the method returns when parsing fails.
		Date convertedDate = new Date();


		try{
			convertedDate = dateFormat.parse(date);
		}catch (ParseException e){
			e.printStackTrace();
		}


		return  convertedDate;



	}

	
	public String getHumanReadableDate(Date date) {
		
		
		boolean isSameDay = true;
		
		Long sys = System.currentTimeMillis();
		Long castDay = date.getTime();
		Long diffDays = null;
		if(sys > castDay) {
			diffDays = (sys - castDay) / (24 * 60 * 60 * 1000);
			
			if(diffDays == 0){
				isSameDay = true;
			}else{
				isSameDay = false;
			}
		}

		if(isSameDay){

			return timeFormat.format(date);

		}else{

			return dateFormat.format(date);
		}
	}
	
	
	

		
	/**
	 * When msg equals "time", returns the date format, then ". ", then the time format. Any other
	 * msg gives the date format alone. msg must not be null.
	 */
	public String getDate(Date date,String msg) {

		Time today = new Time();
		today.setToNow();

		Time emailDate = new Time();
		emailDate.set(date.getTime());

		if (msg.equals("time")) {
			return dateFormat.format(date)+". "+timeFormat.format(date);
		}

		return dateFormat.format(date);
		
	}

}
