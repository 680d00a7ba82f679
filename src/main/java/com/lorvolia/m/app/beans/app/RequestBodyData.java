package com.lorvolia.m.app.beans.app;

/**
 * The JSON body of an open API request.
 */
public class RequestBodyData {

	private BaseInfo baseInfo;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

}
