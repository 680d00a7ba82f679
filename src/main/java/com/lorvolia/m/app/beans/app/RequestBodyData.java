package com.lorvolia.m.app.beans.app;

import java.util.ArrayList;

/**
 * The JSON body of an open API request.
 */
public class RequestBodyData {

	private BaseInfo baseInfo;
	private String airportCode;
	private ArrayList<String> bannerTypeList;
	private String adPosition;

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

	/** The banner groups asked for. */
	public ArrayList<String> getBannerTypeList() {
		return bannerTypeList;
	}

	public void setBannerTypeList(ArrayList<String> bannerTypeList) {
		this.bannerTypeList = bannerTypeList;
	}

	/** The place whose advertisements are asked for. */
	public String getAdPosition() {
		return adPosition;
	}

	public void setAdPosition(String adPosition) {
		this.adPosition = adPosition;
	}

}
