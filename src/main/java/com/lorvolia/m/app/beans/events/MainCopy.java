/*
 * A main copy stored in Realm as six string columns. An object built with new stays unmanaged
 * until it is copied into a Realm, and the returned copy, not the original, is the stored one.
 */
package com.lorvolia.m.app.beans.events;

import io.realm.RealmObject;

/**
 * A main copy of the booking tab's event banner: image, main and sub text (<br> for line breaks),
 * display period and link.
 */
public class MainCopy extends RealmObject {

	private String copyImageUrl;
	/**
	 * Main and sub text are kept exactly as sent, <br> markers included, and this class turns none
	 * of them into line breaks.
	 */
	private String copyTextMain;
	private String copyTextSub;
	/**
	 * The period bounds are plain strings, and nothing here compares them with the current time.
	 */
	private String postStartDtime;
	private String postEndDtime;
	private String linkUrl;

	public String getCopyImageUrl() {
		return copyImageUrl;
	}

	public void setCopyImageUrl(String copyImageUrl) {
		this.copyImageUrl = copyImageUrl;
	}

	public String getCopyTextMain() {
		return copyTextMain;
	}

	public void setCopyTextMain(String copyTextMain) {
		this.copyTextMain = copyTextMain;
	}

	public String getCopyTextSub() {
		return copyTextSub;
	}

	public void setCopyTextSub(String copyTextSub) {
		this.copyTextSub = copyTextSub;
	}

	public String getPostStartDtime() {
		return postStartDtime;
	}

	public void setPostStartDtime(String postStartDtime) {
		this.postStartDtime = postStartDtime;
	}

	public String getPostEndDtime() {
		return postEndDtime;
	}

	public void setPostEndDtime(String postEndDtime) {
		this.postEndDtime = postEndDtime;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
