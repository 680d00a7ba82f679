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
	private String userToken;
	private String pnrNumber;
	private String firstName;
	private String lastName;
	private String depAirport;
	private String arrAirport;
	private String depDate;
	private String flightNumber;
	private ArrayList<String> yearMonthList;
	private String memberNo;
	private String mealYn;
	private String itineraryTypeCodes;
	private String boardPointCodes;
	private String offPointCodes;
	private String updateOrder;
	private ArrayList<String> fliIdList;
	private ArrayList<String> pnrNumberList;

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

	/** The web session of a logged-in customer (my booking, check-in). */
	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	/** A booking number looked up. */
	public String getPnrNumber() {
		return pnrNumber;
	}

	public void setPnrNumber(String pnrNumber) {
		this.pnrNumber = pnrNumber;
	}

	/** The passenger's first name of a booking looked up. */
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/** The passenger's last name of a booking looked up. */
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/** Departure airport of a booking or route looked up. */
	public String getDepAirport() {
		return depAirport;
	}

	public void setDepAirport(String depAirport) {
		this.depAirport = depAirport;
	}

	/** Arrival airport of a route looked up. */
	public String getArrAirport() {
		return arrAirport;
	}

	public void setArrAirport(String arrAirport) {
		this.arrAirport = arrAirport;
	}

	/** Departure day (yyyyMMdd) of a booking, flight or route looked up. */
	public String getDepDate() {
		return depDate;
	}

	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}

	/** A flight number looked up. */
	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	/** The months (yyyyMM) of the reservation calendar. */
	public ArrayList<String> getYearMonthList() {
		return yearMonthList;
	}

	public void setYearMonthList(ArrayList<String> yearMonthList) {
		this.yearMonthList = yearMonthList;
	}

	/** The customer's membership number (reservation list). */
	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	/** Y: only reservations whose flights take meal orders. */
	public String getMealYn() {
		return mealYn;
	}

	public void setMealYn(String mealYn) {
		this.mealYn = mealYn;
	}

	/** Meal orders: itinerary types (comma separated). */
	public String getItineraryTypeCodes() {
		return itineraryTypeCodes;
	}

	public void setItineraryTypeCodes(String itineraryTypeCodes) {
		this.itineraryTypeCodes = itineraryTypeCodes;
	}

	/** Meal orders: boarding airports (comma separated). */
	public String getBoardPointCodes() {
		return boardPointCodes;
	}

	public void setBoardPointCodes(String boardPointCodes) {
		this.boardPointCodes = boardPointCodes;
	}

	/** Meal orders: arrival airports (comma separated). */
	public String getOffPointCodes() {
		return offPointCodes;
	}

	public void setOffPointCodes(String offPointCodes) {
		this.offPointCodes = offPointCodes;
	}

	/** Meal orders: the order being changed. */
	public String getUpdateOrder() {
		return updateOrder;
	}

	public void setUpdateOrder(String updateOrder) {
		this.updateOrder = updateOrder;
	}

	/** Meal orders: the flights picked. */
	public ArrayList<String> getFliIdList() {
		return fliIdList;
	}

	public void setFliIdList(ArrayList<String> fliIdList) {
		this.fliIdList = fliIdList;
	}

	/** Meal orders: the reservations picked. */
	public ArrayList<String> getPnrNumberList() {
		return pnrNumberList;
	}

	public void setPnrNumberList(ArrayList<String> pnrNumberList) {
		this.pnrNumberList = pnrNumberList;
	}

}
