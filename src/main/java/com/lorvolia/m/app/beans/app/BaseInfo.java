/*
 * Holds the caller's identity as six string fields with plain getters and setters, meant to fill a
 * request body's baseInfo. No field has a default or a check, so any field left unset stays null.
 */
package com.lorvolia.m.app.beans.app;

/**
 * The caller's identity every open API request carries (site MA, os ANDROID, region, language).
 */
public class BaseInfo {

	private String siteType;
	/**
	 * The class comment names no fixed value for session and login, unlike the other four fields.
	 * Each stays null until its setter runs.
	 */
	private String sessionId;
	private String loginId;
	private String regionCode;
	private String langCode;
	private String osType;

	public String getSiteType() {
		return siteType;
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

}
