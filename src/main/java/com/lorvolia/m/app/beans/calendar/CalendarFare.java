package com.lorvolia.m.app.beans.calendar;

/**
 * One day of the fare calendar: the date (yyyyMMdd), the lowest fare that day in the region's
 * currency, and its kind: EVENT, SMART, NORMAL, BIZ, SOLDOUT (no seat left) or NONE (no flight).
 */
public class CalendarFare {

	private String date;
	private long fare;
	private String fareType;
	private String currency;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public long getFare() {
		return fare;
	}

	public void setFare(long fare) {
		this.fare = fare;
	}

	public String getFareType() {
		return fareType;
	}

	public void setFareType(String fareType) {
		this.fareType = fareType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/** A fare that can be booked: neither sold out nor without flight. */
	public boolean isBookable() {
		return !"SOLDOUT".equals(fareType) && !"NONE".equals(fareType);
	}

}
