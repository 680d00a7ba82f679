/*
 * Holds one entry of the my-page booking list as plain fields with getters and setters and no
 * logic of its own. The string fields start as empty strings and the counters at zero, so an unset
 * value reads as "" or 0 rather than null. Only the summary list has no initializer and stays null
 * until setPnrSummaryList is called.
 */
package com.lorvolia.m.app.component.mypage.model;

import java.util.List;

/**
 * Desc : 예약 리스트 정보 Model Object
 */

public class BookingList {

	/**
	 * getPnrSummaryList returns null until a list is set, so callers need a null check before
	 * iterating.
	 */
	private List<Summary> pnrSummaryList;

	/** 예약번호 */
	private String pnrNumber = "";

	/** 예약일시 */
	private String reservationDateTime = "";

	/** 탑승일시 */
	private String departureDateTime = "";

	/** 좌석수 */
	private int numberOfSeat = 0;

	/** D-day */
	private int dDay = 0;
	 
	/** 스케쥴 변경 여부 */
	private String isScheduleChanged = "";

	public String getPnrNumber() {
		return pnrNumber;
	}

	public void setPnrNumber(String pnrNumber) {
		this.pnrNumber = pnrNumber;
	}

	public String getReservationDateTime() {
		return reservationDateTime;
	}

	public void setReservationDateTime(String reservationDateTime) {
		this.reservationDateTime = reservationDateTime;
	}

	public String getDepartureDateTime() {
		return departureDateTime;
	}

	public void setDepartureDateTime(String departureDateTime) {
		this.departureDateTime = departureDateTime;
	}

	public int getNumberOfSeat() {
		return numberOfSeat;
	}

	public void setNumberOfSeat(int numberOfSeat) {
		this.numberOfSeat = numberOfSeat;
	}

	public int getDDay() {
		return dDay;
	}

	public void setDDay(int dDay) {
		this.dDay = dDay;
	}

	public String getIsScheduleChanged() {
		return isScheduleChanged;
	}

	public void setIsScheduleChanged(String isScheduleChanged) {
		this.isScheduleChanged = isScheduleChanged;
	}

	public List<Summary> getPnrSummaryList() {
		return pnrSummaryList;
	}

	/**
	 * Stores the given reference as is, so later changes made through the caller's list also show
	 * up here.
	 */
	public void setPnrSummaryList(List<Summary> pnrSummaryList) {
		this.pnrSummaryList = pnrSummaryList;
	}
}
