package com.lorvolia.m.app.beans.detail;

/**
 * The header texts of the event slider: the brand line and the event line above the pages.
 */
public class EventDetail {

	private String twayText;
	private String goodEventText;

	public String getTwayText() {
		return twayText;
	}

	public void setTwayText(String twayText) {
		this.twayText = twayText;
	}

	public String getGoodEventText() {
		return goodEventText;
	}

	public void setGoodEventText(String goodEventText) {
		this.goodEventText = goodEventText;
	}
}
