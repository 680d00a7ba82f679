/*
 * One advertisement kept in Realm as six string columns. On an object already stored, each setter
 * must run inside a Realm write transaction, and each getter reads the stored value on the thread
 * that owns that Realm.
 */
package com.lorvolia.m.app.beans.events;

import io.realm.RealmObject;

/**
 * An advertisement of the booking tab, the reservation list or the menu bar: image, title, its
 * sequence number, display period and link.
 */
public class ExtraAd extends RealmObject {

	private String adBannerImageFileUrl;
	private String adTitle;
	/**
	 * The sequence number is text, not a number, so when compared as strings "10" sorts before
	 * "9".
	 */
	private String adSeq;
	/**
	 * The period bounds are kept as text, and nothing here checks them against the clock.
	 */
	private String postStartDtime;
	private String postEndDtime;
	private String linkUrl;

	public String getAdBannerImageFileUrl() {
		return adBannerImageFileUrl;
	}

	public void setAdBannerImageFileUrl(String adBannerImageFileUrl) {
		this.adBannerImageFileUrl = adBannerImageFileUrl;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getAdSeq() {
		return adSeq;
	}

	public void setAdSeq(String adSeq) {
		this.adSeq = adSeq;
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
