/*
 * Carries member facts for analytics as plain strings. Each field has one getter and one setter,
 * nothing is parsed or checked, and any field left unset stays null.
 */
package com.lorvolia.m.app.beans.webview;

/**
 * The member facts the web page reports for analytics user properties.
 */
public class WebViewGa4 {

	private String uid;
	private String gender;
	/**
	 * age and signUpDate are kept as the text that was set, so callers do any number or date
	 * parsing themselves.
	 */
	private String age;
	private String loginType;
	private String signUpDate;
	private String emailYn;
	private String memberNew;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getSignUpDate() {
		return signUpDate;
	}

	public void setSignUpDate(String signUpDate) {
		this.signUpDate = signUpDate;
	}

	public String getEmailYn() {
		return emailYn;
	}

	public void setEmailYn(String emailYn) {
		this.emailYn = emailYn;
	}

	public String getMemberNew() {
		return memberNew;
	}

	public void setMemberNew(String memberNew) {
		this.memberNew = memberNew;
	}

}
