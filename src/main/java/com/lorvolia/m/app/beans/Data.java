package com.lorvolia.m.app.beans;

import com.lorvolia.m.app.beans.calendar.CalendarFare;
import com.lorvolia.m.app.beans.departure.Airport;
import com.lorvolia.m.app.beans.events.AllianceBanner;
import com.lorvolia.m.app.beans.events.ExtraAd;
import com.lorvolia.m.app.beans.events.MainCopy;
import com.lorvolia.m.app.beans.intro.AppIntro;
import com.lorvolia.m.app.beans.region.Region;
import com.lorvolia.m.app.beans.reservation.FlightStatus;
import com.lorvolia.m.app.beans.reservation.Reservation;
import com.lorvolia.m.app.beans.reservation.ServiceItem;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The app's one stored data row (made when the app starts) and the "data" object of the API
 * server's answers: UI texts (contentsArrayList, read by index), the version settings
 * (versionList: MAP_ANDROID_VERSION, MAP_UPDATE_FORCE_AOS, ...) and the region list.
 */
public class Data extends RealmObject {

	@PrimaryKey
	private int id;
	private RealmList<Contents> contentsArrayList;
	private Map<String, String> versionList;
	private String appStatus;
	private ArrayList<Region> regionList;
	private ArrayList<Airport> airportList;
	private ArrayList<String> bookmarkList;
	private ArrayList<CalendarFare> fareList;
	private RealmList<MainCopy> mainTextList;
	private RealmList<AllianceBanner> allianceBannerList;
	private RealmList<ExtraAd> advertiseList;
	// The advertisements kept per place start empty: the booking tab asks the server while a list is empty.
	private RealmList<ExtraAd> advertiseListMain = new RealmList<>();
	private RealmList<ExtraAd> advertiseListRes = new RealmList<>();
	private RealmList<ExtraAd> advertiseListSlide = new RealmList<>();
	private ArrayList<AppMainNotice> appMainNoticeList;
	private String promoExplain;
	private Calendar flightStartCalendar;
	private String flightStartDate;
	private String flightEndDate;
	private ArrayList<Reservation> reservationList;
	private String encPnrNumber;
	private String encGuestId;
	private Reservation reservation;
	private ArrayList<String> reservationDateList;
	private ArrayList<FlightStatus> flightStatusList;
	private ArrayList<ServiceItem> serviceList;
	// the main screen's web-session answers
	private String encWebSessionId;
	private String subscrtPrdName;
	private String subscrtRegionCode;
	private List<AppIntro> appIntroList;
	private String username;

	public RealmList<Contents> getContentsArrayList() {
		return contentsArrayList;
	}

	public void setContentsArrayList(RealmList<Contents> contentsArrayList) {
		this.contentsArrayList = contentsArrayList;
	}

	public Map<String, String> getVersionList() {
		return versionList;
	}

	public void setVersionList(Map<String, String> versionList) {
		this.versionList = versionList;
	}

	public String getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(String appStatus) {
		this.appStatus = appStatus;
	}

	public ArrayList<Region> getRegionList() {
		return regionList;
	}

	public void setRegionList(ArrayList<Region> regionList) {
		this.regionList = regionList;
	}

	/** The airports the booking screens offer, each with its region and routes. */
	public ArrayList<Airport> getAirportList() {
		return airportList;
	}

	public void setAirportList(ArrayList<Airport> airportList) {
		this.airportList = airportList;
	}

	/** The codes of the user's favourite airports. */
	public ArrayList<String> getBookmarkList() {
		return bookmarkList;
	}

	public void setBookmarkList(ArrayList<String> bookmarkList) {
		this.bookmarkList = bookmarkList;
	}

	/** The fare calendar: one entry per day of the months asked for. */
	public ArrayList<CalendarFare> getFareList() {
		return fareList;
	}

	public void setFareList(ArrayList<CalendarFare> fareList) {
		this.fareList = fareList;
	}

	/** The calendar popup's range: the month it starts from, and the first and last day (yyyyMMdd). */
	public Calendar getFlightStartCalendar() {
		return flightStartCalendar;
	}

	public void setFlightStartCalendar(Calendar flightStartCalendar) {
		this.flightStartCalendar = flightStartCalendar;
	}

	public String getFlightStartDate() {
		return flightStartDate;
	}

	public void setFlightStartDate(String flightStartDate) {
		this.flightStartDate = flightStartDate;
	}

	public String getFlightEndDate() {
		return flightEndDate;
	}

	public void setFlightEndDate(String flightEndDate) {
		this.flightEndDate = flightEndDate;
	}

	/** The main copies of the booking tab's event banner (stored: the last ones received). */
	public RealmList<MainCopy> getMainTextList() {
		return mainTextList;
	}

	public void setMainTextList(RealmList<MainCopy> mainTextList) {
		this.mainTextList = mainTextList;
	}

	/** The alliance banners (stored: the last ones received). */
	public RealmList<AllianceBanner> getAllianceBannerList() {
		return allianceBannerList;
	}

	public void setAllianceBannerList(RealmList<AllianceBanner> allianceBannerList) {
		this.allianceBannerList = allianceBannerList;
	}

	/** The advertisements of a banner or advertisement answer. */
	public RealmList<ExtraAd> getAdvertiseList() {
		return advertiseList;
	}

	public void setAdvertiseList(RealmList<ExtraAd> advertiseList) {
		this.advertiseList = advertiseList;
	}

	/** Stored advertisements of the booking tab (MA_MAIN). */
	public RealmList<ExtraAd> getAdvertiseListMain() {
		return advertiseListMain;
	}

	public void setAdvertiseListMain(RealmList<ExtraAd> advertiseListMain) {
		this.advertiseListMain = advertiseListMain;
	}

	/** Stored advertisements of the reservation list (MA_RES_LIST). */
	public RealmList<ExtraAd> getAdvertiseListRes() {
		return advertiseListRes;
	}

	public void setAdvertiseListRes(RealmList<ExtraAd> advertiseListRes) {
		this.advertiseListRes = advertiseListRes;
	}

	/** Stored advertisements of the menu bar (MA_MENU_BAR). */
	public RealmList<ExtraAd> getAdvertiseListSlide() {
		return advertiseListSlide;
	}

	public void setAdvertiseListSlide(RealmList<ExtraAd> advertiseListSlide) {
		this.advertiseListSlide = advertiseListSlide;
	}

	/** The notices of the home screen, newest first. */
	public ArrayList<AppMainNotice> getAppMainNoticeList() {
		return appMainNoticeList;
	}

	public void setAppMainNoticeList(ArrayList<AppMainNotice> appMainNoticeList) {
		this.appMainNoticeList = appMainNoticeList;
	}

	/** The explanation of a promotion code (HTML). */
	public String getPromoExplain() {
		return promoExplain;
	}

	public void setPromoExplain(String promoExplain) {
		this.promoExplain = promoExplain;
	}

	/** The customer's reservations, next flight first. */
	public ArrayList<Reservation> getReservationList() {
		return reservationList;
	}

	public void setReservationList(ArrayList<Reservation> reservationList) {
		this.reservationList = reservationList;
	}

	/** A reservation found: its booking number as the web pages take it. */
	public String getEncPnrNumber() {
		return encPnrNumber;
	}

	public void setEncPnrNumber(String encPnrNumber) {
		this.encPnrNumber = encPnrNumber;
	}

	/** A reservation found: the guest (passenger) as the web pages take it. */
	public String getEncGuestId() {
		return encGuestId;
	}

	public void setEncGuestId(String encGuestId) {
		this.encGuestId = encGuestId;
	}

	/** A reservation found by its booking number. */
	public Reservation getReservation() {
		return reservation;
	}

	public void setReservation(Reservation reservation) {
		this.reservation = reservation;
	}

	/** The days (yyyyMMdd) with a reservation, of the months asked for. */
	public ArrayList<String> getReservationDateList() {
		return reservationDateList;
	}

	public void setReservationDateList(ArrayList<String> reservationDateList) {
		this.reservationDateList = reservationDateList;
	}

	/** The flights of a flight number or a route on a day. */
	public ArrayList<FlightStatus> getFlightStatusList() {
		return flightStatusList;
	}

	public void setFlightStatusList(ArrayList<FlightStatus> flightStatusList) {
		this.flightStatusList = flightStatusList;
	}

	/** The services of the service tab. */
	public ArrayList<ServiceItem> getServiceList() {
		return serviceList;
	}

	public void setServiceList(ArrayList<ServiceItem> serviceList) {
		this.serviceList = serviceList;
	}

	/** The encrypted id of the web session whose cookie was sent (the token gate's parameter). */
	public String getEncWebSessionId() {
		return encWebSessionId;
	}

	public void setEncWebSessionId(String encWebSessionId) {
		this.encWebSessionId = encWebSessionId;
	}

	/** The member's subscription product, empty when there is none. */
	public String getSubscrtPrdName() {
		return subscrtPrdName;
	}

	public void setSubscrtPrdName(String subscrtPrdName) {
		this.subscrtPrdName = subscrtPrdName;
	}

	public String getSubscrtRegionCode() {
		return subscrtRegionCode;
	}

	public void setSubscrtRegionCode(String subscrtRegionCode) {
		this.subscrtRegionCode = subscrtRegionCode;
	}

	/** The intro images and videos the server schedules. */
	public List<AppIntro> getAppIntroList() {
		return appIntroList;
	}

	public void setAppIntroList(List<AppIntro> appIntroList) {
		this.appIntroList = appIntroList;
	}

	/** The member's name (member and menu user info). */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
