package com.lorvolia.m.app.beans.reservation;

/**
 * A flight's status on a day: route, planned and expected times and the state (statusCode, statusName).
 */
public class FlightStatus extends Flight {

	private String statusCode;
	private String statusName;

	/** SCHEDULED, DELAYED, DEPARTED, ARRIVED or CANCELLED. */
	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

}
