/*
 * Persists the app user's settings and session as a Realm object. Plain getters and setters read
 * and write the stored fields, and Realm tracks the writes made inside a transaction. userType is
 * matched against the three USERTYPE_ constants, and isLoggedIn combines that check with
 * userToken. PermissionChecker.logout, in this document, blanks userToken and username and sets
 * userType to USERTYPE_LOGOUT inside one transaction. add lets a BookingResponseListener follow
 * such writes.
 */
package com.lorvolia.m.app.beans.user;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import listener.BookingResponseListener;

/**
 * The one stored row about this app's user: the chosen region and language, the web session
 * (userToken, userType), push consents and the ids analytics reports.
 */
public class UserInfo extends RealmObject {

	/**
	 * Realm keys the row by id. PermissionChecker.logout does not use it and edits whichever row
	 * findFirst returns.
	 */
	@PrimaryKey
	private int id;
	private String adid;
	private String autoLogin;
	private String countryCode;
	private String regionCode;
	private String regionName;
	private String langCode;
	private String langName;
	private String currency;
	private String deepUrl;
	private String ga4Cid;
	/**
	 * After a logout this holds "" rather than null, so isLoggedIn tests for both null and empty.
	 */
	private String userToken;
	private String userType;
	private String username;
	private String saveUserID;
	private String subscrtPrdName;
	private String subscrtRegionCode;
	private String lastEventDownTime;
	private String lastMenuDownTime;
	/**
	 * A boolean field named isX gets the accessors isX() and setX(), so each setter drops the is
	 * prefix.
	 */
	private boolean isAgreePush;
	private boolean isAgreedAdvertisePush;
	private boolean isAgreePermission;

	/**
	 * These are the known userType values. Each check below calls equals on the constant, so a
	 * null userType makes every check false instead of throwing.
	 */
	public static final String USERTYPE_CUSTOMER = "CUSTOMER";
	public static final String USERTYPE_GUEST = "GUEST";
	public static final String USERTYPE_LOGOUT = "LOGOUT";

	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(String autoLogin) {
		this.autoLogin = autoLogin;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getLangName() {
		return langName;
	}

	public void setLangName(String langName) {
		this.langName = langName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDeepUrl() {
		return deepUrl;
	}

	public void setDeepUrl(String deepUrl) {
		this.deepUrl = deepUrl;
	}

	public String getGa4Cid() {
		return ga4Cid;
	}

	public void setGa4Cid(String ga4Cid) {
		this.ga4Cid = ga4Cid;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSaveUserID() {
		return saveUserID;
	}

	public void setSaveUserID(String saveUserID) {
		this.saveUserID = saveUserID;
	}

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

	public String getLastEventDownTime() {
		return lastEventDownTime;
	}

	public void setLastEventDownTime(String lastEventDownTime) {
		this.lastEventDownTime = lastEventDownTime;
	}

	public String getLastMenuDownTime() {
		return lastMenuDownTime;
	}

	public void setLastMenuDownTime(String lastMenuDownTime) {
		this.lastMenuDownTime = lastMenuDownTime;
	}

	public boolean isAgreePush() {
		return isAgreePush;
	}

	public void setAgreePush(boolean isAgreePush) {
		this.isAgreePush = isAgreePush;
	}

	public boolean isAgreedAdvertisePush() {
		return isAgreedAdvertisePush;
	}

	public void setAgreedAdvertisePush(boolean isAgreedAdvertisePush) {
		this.isAgreedAdvertisePush = isAgreedAdvertisePush;
	}

	public boolean isAgreePermission() {
		return isAgreePermission;
	}

	public void setAgreePermission(boolean isAgreePermission) {
		this.isAgreePermission = isAgreePermission;
	}

	/** Logged in: a web session token is held and the user did not log out. */
	public boolean isLoggedIn() {
		// A guest with a token counts as logged in, because only USERTYPE_LOGOUT is excluded. For
		// example, token "abc" with type GUEST gives true, token "abc" with type LOGOUT gives
		// false, and token "" with type CUSTOMER gives false.
		return userToken != null && !userToken.isEmpty() && !isUserLogout();
	}

	public boolean isUserLogout() {
		return USERTYPE_LOGOUT.equals(userType);
	}

	public boolean isUserTypeCustomer() {
		return USERTYPE_CUSTOMER.equals(userType);
	}

	public boolean isUserTypeGuest() {
		return USERTYPE_GUEST.equals(userType);
	}

	/** The listener hears of every change written to this stored row (a login or logout among them). */
	public void add(BookingResponseListener listener) {
		// Each call registers one more listener on this object, and none is removed here, so
		// calling it twice delivers every change twice. The lambda hands the changed object on as
		// info.
		addChangeListener((RealmChangeListener<UserInfo>) info -> listener.onUserInfoChanged(info));
	}

}
