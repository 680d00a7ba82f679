package com.lorvolia.m.app.beans.reservation;

/**
 * A reservation (booking) as the API server lists it: booking number, flight, route with times, passengers.
 */
public class Reservation extends Flight {

	private String pnrNumber;
	private String encPnrNumber;
	private String encGuestId;
	private String arvDayPlus;
	private int headCount;
	private String checkInYn;
	private String checkInAvailYn;

	public String getPnrNumber() {
		return pnrNumber;
	}

	public void setPnrNumber(String pnrNumber) {
		this.pnrNumber = pnrNumber;
	}

	public String getEncPnrNumber() {
		return encPnrNumber;
	}

	public void setEncPnrNumber(String encPnrNumber) {
		this.encPnrNumber = encPnrNumber;
	}

	public String getEncGuestId() {
		return encGuestId;
	}

	public void setEncGuestId(String encGuestId) {
		this.encGuestId = encGuestId;
	}

	/** Days after the departure day the flight lands ("+1"), or empty. */
	public String getArvDayPlus() {
		return arvDayPlus;
	}

	public void setArvDayPlus(String arvDayPlus) {
		this.arvDayPlus = arvDayPlus;
	}

	public int getHeadCount() {
		return headCount;
	}

	public void setHeadCount(int headCount) {
		this.headCount = headCount;
	}

	/** Y: checked in. */
	public String getCheckInYn() {
		return checkInYn;
	}

	public void setCheckInYn(String checkInYn) {
		this.checkInYn = checkInYn;
	}

	/** Y: check-in is open for this flight. */
	public String getCheckInAvailYn() {
		return checkInAvailYn;
	}

	public void setCheckInAvailYn(String checkInAvailYn) {
		this.checkInAvailYn = checkInAvailYn;
	}

}
