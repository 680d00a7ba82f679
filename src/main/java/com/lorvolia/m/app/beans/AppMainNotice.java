package com.lorvolia.m.app.beans;

/**
 * One notice of the home screen's notice list.
 */
public class AppMainNotice {

	private String noticeSeq;

	public String getNoticeSeq() {
		return noticeSeq;
	}

	public void setNoticeSeq(String noticeSeq) {
		this.noticeSeq = noticeSeq;
	}

}
