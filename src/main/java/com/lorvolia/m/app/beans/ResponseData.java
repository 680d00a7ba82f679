package com.lorvolia.m.app.beans;

/**
 * The API server's answer: success flag, message code and the data object.
 */
public class ResponseData {

	private boolean isSuccess;
	private String messageCode;
	private Data data;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
