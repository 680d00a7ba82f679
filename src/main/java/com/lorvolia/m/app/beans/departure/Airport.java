package com.lorvolia.m.app.beans.departure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An airport of the booking screens, as the API server lists it (code, name, domestic "D" or
 * international "I", its region and the codes of the airports it flies to). A recent search is an
 * Airport too: the departure's code and name, the arrival's (arrivalCode, arrivalName) and the day
 * it was searched (date). The older screens read code and name as getCode/getName.
 */
public class Airport implements Parcelable {

	private String airportCode;
	private String airportName;
	private String domIntDiv;
	private String regionName;
	private ArrayList<String> routeList;
	private String arrivalCode;
	private String arrivalName;
	private String date;

	public Airport() {
	}

	public Airport(String airportCode, String airportName) {
		this.airportCode = airportCode;
		this.airportName = airportName;
	}

	protected Airport(Parcel in) {
		airportCode = in.readString();
		airportName = in.readString();
		domIntDiv = in.readString();
		regionName = in.readString();
		routeList = in.createStringArrayList();
		arrivalCode = in.readString();
		arrivalName = in.readString();
		date = in.readString();
	}

	public static final Creator<Airport> CREATOR = new Creator<Airport>() {
		@Override
		public Airport createFromParcel(Parcel in) {
			return new Airport(in);
		}

		@Override
		public Airport[] newArray(int size) {
			return new Airport[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(airportCode);
		dest.writeString(airportName);
		dest.writeString(domIntDiv);
		dest.writeString(regionName);
		dest.writeStringList(routeList);
		dest.writeString(arrivalCode);
		dest.writeString(arrivalName);
		dest.writeString(date);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public String getDomIntDiv() {
		return domIntDiv;
	}

	public void setDomIntDiv(String domIntDiv) {
		this.domIntDiv = domIntDiv;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	/** Codes of the airports this one flies to; empty when the server named none. */
	public ArrayList<String> getRouteList() {
		return routeList != null ? routeList : new ArrayList<String>();
	}

	public void setRouteList(ArrayList<String> routeList) {
		this.routeList = routeList;
	}

	public String getCode() {
		return airportCode;
	}

	public String getName() {
		return airportName;
	}

	public String getArrivalCode() {
		return arrivalCode;
	}

	public void setArrivalCode(String arrivalCode) {
		this.arrivalCode = arrivalCode;
	}

	public String getArrivalName() {
		return arrivalName;
	}

	public void setArrivalName(String arrivalName) {
		this.arrivalName = arrivalName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
