package com.lorvolia.m.app.beans.app;

/**
 * The JSON body of an open API request.
 */
public class RequestBodyData {

	private BaseInfo baseInfo;
	private String airportCode;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

	/** The airport a favourite call is about. */
	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

}
