/*
 * A Realm-stored record of one partner banner, held as six string columns. Code reads and writes
 * them only through the getters and setters, because Realm routes access to a stored object
 * through generated accessors rather than the fields.
 */
package com.lorvolia.m.app.beans.events;

import io.realm.RealmObject;

/**
 * A banner of the booking tab's alliance (partner service) section: image, title, contents,
 * display period and link.
 */
public class AllianceBanner extends RealmObject {

	/**
	 * Renaming or removing any of these fields changes the stored schema. Realm then opens the
	 * store only after a migration or a reset set up in its configuration.
	 */
	private String bannerImageUrl;
	private String bannerTitle;
	private String bannerContents;
	private String postStartDtime;
	private String postEndDtime;
	private String linkUrl;

	public String getBannerImageUrl() {
		return bannerImageUrl;
	}

	public void setBannerImageUrl(String bannerImageUrl) {
		this.bannerImageUrl = bannerImageUrl;
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}

	public String getBannerContents() {
		return bannerContents;
	}

	public void setBannerContents(String bannerContents) {
		this.bannerContents = bannerContents;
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
