/*
 * Extends BaseResponse with the data for the my-page screen: a list of booking entries, one
 * low-fare entry and two counts. Unlike the model classes it holds, none of these fields has an
 * initializer, so each getter returns null until its setter runs.
 */
package com.lorvolia.m.app.component.mypage.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import java.util.List;

public class MyPageResponse extends BaseResponse {
	
	private List<BookingList> bookingList;
	private LowFare lowFare;
	/**
	 * Both counts are strings, so a caller must parse them before doing arithmetic.
	 */
	private String availCouponCount;
	private String unreadCommentCount;
	
	public List<BookingList> getBookingList() {
		return bookingList;
	}
	public void setBookingList(List<BookingList> bookingList) {
		this.bookingList = bookingList;
	}
	public LowFare getLowFare() {
		return lowFare;
	}
	public void setLowFare(LowFare lowFare) {
		this.lowFare = lowFare;
	}
	public String getAvailCouponCount() {
		return availCouponCount;
	}
	public void setAvailCouponCount(String availCouponCount) {
		this.availCouponCount = availCouponCount;
	}
	public String getUnreadCommentCount() {
		return unreadCommentCount;
	}
	public void setUnreadCommentCount(String unreadCommentCount) {
		this.unreadCommentCount = unreadCommentCount;
	}
	

}
