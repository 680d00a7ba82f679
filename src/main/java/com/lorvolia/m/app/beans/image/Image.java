/*
 * A plain holder of five strings for one banner page, with no checks or defaults, so each field is
 * null until its setter runs.
 */
package com.lorvolia.m.app.beans.image;

/**
 * One page of a banner view: image, title, contents, period (start~end) and the address a tap
 * opens.
 */
public class Image {

	private String imgUrl;
	private String imgTitle;
	private String imgContent;
	/**
	 * The period is one string holding both ends joined by ~, not two fields, so a reader needing
	 * either end must split it.
	 */
	private String imgDate;
	private String imgClickUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgTitle() {
		return imgTitle;
	}

	public void setImgTitle(String imgTitle) {
		this.imgTitle = imgTitle;
	}

	public String getImgContent() {
		return imgContent;
	}

	public void setImgContent(String imgContent) {
		this.imgContent = imgContent;
	}

	public String getImgDate() {
		return imgDate;
	}

	public void setImgDate(String imgDate) {
		this.imgDate = imgDate;
	}

	public String getImgClickUrl() {
		return imgClickUrl;
	}

	public void setImgClickUrl(String imgClickUrl) {
		this.imgClickUrl = imgClickUrl;
	}

}
