package com.lorvolia.m.app.beans;

/**
 * The API server's answer: success flag, message code and the data object.
 */
public class ResponseData {

	private boolean isSuccess;
	private String messageCode;
	private Data data;
	/** A downloaded file's body (never part of the JSON). */
	private transient okhttp3.ResponseBody responseBody;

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

	public okhttp3.ResponseBody getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(okhttp3.ResponseBody responseBody) {
		this.responseBody = responseBody;
	}

}
