package com.lorvolia.m.app.beans.reservation;

/**
 * A reservation (booking) as the API server lists it: booking number, flight, route with times, passengers.
 */
public class Reservation {

	private String pnrNumber;
	private String encPnrNumber;
	private String encGuestId;
	private String flightName;
	private String flightDate;
	private String depCode;
	private String depName;
	private String depTime;
	private String arvCode;
	private String arvName;
	private String arvTime;
	private String arvDayPlus;
	private int headCount;
	private String checkInYn;
	private String checkInAvailYn;
	private String estimatedDepTime;
	private String estimatedArvTime;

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

	/** The flight number, airline code first. */
	public String getFlightName() {
		return flightName;
	}

	public void setFlightName(String flightName) {
		this.flightName = flightName;
	}

	/** yyyyMMdd */
	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	/** HH:mm */
	public String getDepTime() {
		return depTime;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public String getArvCode() {
		return arvCode;
	}

	public void setArvCode(String arvCode) {
		this.arvCode = arvCode;
	}

	public String getArvName() {
		return arvName;
	}

	public void setArvName(String arvName) {
		this.arvName = arvName;
	}

	/** HH:mm */
	public String getArvTime() {
		return arvTime;
	}

	public void setArvTime(String arvTime) {
		this.arvTime = arvTime;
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

	public String getEstimatedDepTime() {
		return estimatedDepTime;
	}

	public void setEstimatedDepTime(String estimatedDepTime) {
		this.estimatedDepTime = estimatedDepTime;
	}

	public String getEstimatedArvTime() {
		return estimatedArvTime;
	}

	public void setEstimatedArvTime(String estimatedArvTime) {
		this.estimatedArvTime = estimatedArvTime;
	}

}
