/*
 * Carries one low-fare entry as nine string fields with getters and setters and no other behavior.
 * Every field starts as an empty string, so an unset value reads as "" rather than null. Each
 * setter stores its argument as given, so passing null does replace that default.
 */
package com.lorvolia.m.app.component.mypage.model;

public class LowFare {

	private String departureCd = "";
	private String arrivalCd = "";
	private String departureName = "";
	private String arrivalName = "";
	/**
	 * Date and time values are plain strings; this class checks no format.
	 */
	private String regDateTime = "";
	/**
	 * The amount is kept as text, not a number, so no parsing or formatting happens here and
	 * callers get back exactly what was set.
	 */
	private String dispAmt = "";
	private String travTypeCode = "";
	private String bannerImage = "";
	private String departureDate = "";
	
	public String getDepartureCd() {
		return departureCd;
	}

	public void setDepartureCd(String departureCd) {
		this.departureCd = departureCd;
	}

	public String getArrivalCd() {
		return arrivalCd;
	}

	public void setArrivalCd(String arrivalCd) {
		this.arrivalCd = arrivalCd;
	}

	public String getDepartureName() {
		return departureName;
	}

	public void setDepartureName(String departureName) {
		this.departureName = departureName;
	}

	public String getArrivalName() {
		return arrivalName;
	}

	public void setArrivalName(String arrivalName) {
		this.arrivalName = arrivalName;
	}

	public String getRegDateTime() {
		return regDateTime;
	}

	public void setRegDateTime(String regDateTime) {
		this.regDateTime = regDateTime;
	}

	public String getDispAmt() {
		return dispAmt;
	}

	public void setDispAmt(String dispAmt) {
		this.dispAmt = dispAmt;
	}

	public String getTravTypeCode() {
		return travTypeCode;
	}

	public void setTravTypeCode(String travTypeCode) {
		this.travTypeCode = travTypeCode;
	}

	public String getBannerImage() {
		return bannerImage;
	}

	public void setBannerImage(String bannerImage) {
		this.bannerImage = bannerImage;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}
}
