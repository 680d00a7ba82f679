/*
 * A flight as the server reports it, held as ten plain strings that stay null until set.
 * Reservation and FlightStatus both extend it, so adding, renaming or removing a field here
 * changes both of them too.
 */
package com.lorvolia.m.app.beans.reservation;

/**
 * A flight on a day as the API server gives it (a reservation's flight, a flight's status): flight
 * number, day, route, planned and expected times.
 */
public class Flight {

	private String flightName;
	/**
	 * Dates (yyyyMMdd) and times (HH:mm) are kept as text and never parsed here. Being fixed
	 * width, they sort in time order as plain strings, so "09:05" compares below "10:30".
	 */
	private String flightDate;
	private String depCode;
	private String depName;
	private String depTime;
	private String arvCode;
	private String arvName;
	/**
	 * arvTime holds no day, so a landing after midnight reads as an earlier clock time than
	 * depTime. Reservation's arvDayPlus carries that day offset.
	 */
	private String arvTime;
	private String estimatedDepTime;
	private String estimatedArvTime;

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
