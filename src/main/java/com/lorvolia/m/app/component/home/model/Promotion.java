/*
 * A plain data holder for a promotion banner: a banner image, three display texts that each pair
 * with a text attribute code and a text color code, a background color code and a link URL, all
 * kept as strings and exposed only through getters and setters.
 */
package com.lorvolia.m.app.component.home.model;

public class Promotion {

	/**
	 * The image, text, attribute-code and link fields start as empty strings, so their getters
	 * return "" rather than null until a setter is called. The setters do not check their
	 * argument, so a null passed in is stored and returned as is.
	 */
	private String bannerImage = "";
	private String displayText1 = "";
	private String displayText2 = "";
	private String displayText3 = "";
	private String textAttrCd1 = "";
	private String textAttrCd2 = "";
	private String textAttrCd3 = "";
	/**
	 * Unlike the fields above, the three text color codes and the background color code have no
	 * initial value, so their getters return null until set.
	 */
	private String textColorCd1;
	private String textColorCd2;
	private String textColorCd3;
	private String backColorCd;
	private String linkUrl = "";

	public String getBannerImage() {
		return bannerImage;
	}

	public void setBannerImage(String bannerImage) {
		this.bannerImage = bannerImage;
	}

	public String getDisplayText1() {
		return displayText1;
	}

	public void setDisplayText1(String displayText1) {
		this.displayText1 = displayText1;
	}

	public String getDisplayText2() {
		return displayText2;
	}

	public void setDisplayText2(String displayText2) {
		this.displayText2 = displayText2;
	}

	public String getDisplayText3() {
		return displayText3;
	}

	public void setDisplayText3(String displayText3) {
		this.displayText3 = displayText3;
	}

	public String getTextAttrCd1() {
		return textAttrCd1;
	}

	public void setTextAttrCd1(String textAttrCd1) {
		this.textAttrCd1 = textAttrCd1;
	}

	public String getTextAttrCd2() {
		return textAttrCd2;
	}

	public void setTextAttrCd2(String textAttrCd2) {
		this.textAttrCd2 = textAttrCd2;
	}

	public String getTextAttrCd3() {
		return textAttrCd3;
	}

	public void setTextAttrCd3(String textAttrCd3) {
		this.textAttrCd3 = textAttrCd3;
	}

	public String getTextColorCd1() {
		return textColorCd1;
	}

	public void setTextColorCd1(String textColorCd1) {
		this.textColorCd1 = textColorCd1;
	}

	public String getTextColorCd2() {
		return textColorCd2;
	}

	public void setTextColorCd2(String textColorCd2) {
		this.textColorCd2 = textColorCd2;
	}

	public String getTextColorCd3() {
		return textColorCd3;
	}

	public void setTextColorCd3(String textColorCd3) {
		this.textColorCd3 = textColorCd3;
	}

	public String getBackColorCd() {
		return backColorCd;
	}

	public void setBackColorCd(String backColorCd) {
		this.backColorCd = backColorCd;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
