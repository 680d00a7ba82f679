/*
 * Describes one region as plain strings plus a list of its languages. Every field is null until
 * set, and no getter substitutes a default.
 */
package com.lorvolia.m.app.beans.region;

import java.util.ArrayList;

/**
 * A region the app serves, with its languages; frontDispYn Y lists it in the region picker.
 */
public class Region {

	private String regionCode;
	private String regionTitleKor;
	private String regionTitleEng;
	/**
	 * The display flags are strings, not booleans, so a check must compare text, as in
	 * "Y".equals(getFrontDispYn()), which also gives false when the field is null.
	 */
	private String frontDispYn;
	/**
	 * The getter returns this field's own list object, so changes a caller makes to it show in
	 * this region. The list may be null.
	 */
	private ArrayList<LanguageMap> languageMapList;
	/**
	 * baseCurrency and the two flags after it are plain strings that the class neither checks nor
	 * defaults.
	 */
	private String baseCurrency;
	private String bkgCalTotalFareDispYn;
	private String calSumTotalFareDispYn;

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionTitleKor() {
		return regionTitleKor;
	}

	public void setRegionTitleKor(String regionTitleKor) {
		this.regionTitleKor = regionTitleKor;
	}

	public String getRegionTitleEng() {
		return regionTitleEng;
	}

	public void setRegionTitleEng(String regionTitleEng) {
		this.regionTitleEng = regionTitleEng;
	}

	public String getFrontDispYn() {
		return frontDispYn;
	}

	public void setFrontDispYn(String frontDispYn) {
		this.frontDispYn = frontDispYn;
	}

	public ArrayList<LanguageMap> getLanguageMapList() {
		return languageMapList;
	}

	public void setLanguageMapList(ArrayList<LanguageMap> languageMapList) {
		this.languageMapList = languageMapList;
	}

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public void setBaseCurrency(String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public String getBkgCalTotalFareDispYn() {
		return bkgCalTotalFareDispYn;
	}

	public void setBkgCalTotalFareDispYn(String bkgCalTotalFareDispYn) {
		this.bkgCalTotalFareDispYn = bkgCalTotalFareDispYn;
	}

	public String getCalSumTotalFareDispYn() {
		return calSumTotalFareDispYn;
	}

	public void setCalSumTotalFareDispYn(String calSumTotalFareDispYn) {
		this.calSumTotalFareDispYn = calSumTotalFareDispYn;
	}

}
