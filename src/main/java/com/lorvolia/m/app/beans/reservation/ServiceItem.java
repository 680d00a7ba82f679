/*
 * One service card as six plain strings, each null until set: a code, the texts and image shown,
 * and two web addresses, one for details and one for getting the service.
 */
package com.lorvolia.m.app.beans.reservation;

/**
 * A service of the service tab: title, description, image, and the web pages of its details and of getting it.
 */
public class ServiceItem {

	private String serviceCode;
	private String title;
	private String contents;
	private String imageUrl;
	/**
	 * Both addresses are kept as given, and the class neither checks nor builds them, so either
	 * may be null or empty when none was set.
	 */
	private String detailUrl;
	private String purchaseUrl;

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getPurchaseUrl() {
		return purchaseUrl;
	}

	public void setPurchaseUrl(String purchaseUrl) {
		this.purchaseUrl = purchaseUrl;
	}

}
