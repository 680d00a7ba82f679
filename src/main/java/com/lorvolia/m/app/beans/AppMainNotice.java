package com.lorvolia.m.app.beans;

/**
 * One notice of the home screen's notice list: its sequence number (higher is newer), title,
 * address, the day it was posted and whether it is marked important ("Y").
 */
public class AppMainNotice {

	private String noticeSeq;
	private String noticeTitle;
	private String linkUrl;
	private String regDate;
	private String importantYn;

	public String getNoticeSeq() {
		return noticeSeq;
	}

	public void setNoticeSeq(String noticeSeq) {
		this.noticeSeq = noticeSeq;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getImportantYn() {
		return importantYn;
	}

	public void setImportantYn(String importantYn) {
		this.importantYn = importantYn;
	}

}
