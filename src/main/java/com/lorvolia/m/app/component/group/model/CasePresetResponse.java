/*
 * Response carrying a list of Preset entries in messageUser, alongside whatever BaseResponse
 * holds.
 */
package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import java.util.ArrayList;

public class CasePresetResponse extends BaseResponse {
	
	/**
	 * Starts null, unlike the lists in the other responses here.
	 */
	ArrayList<Preset> messageUser;

	public ArrayList<Preset> getMessageUser() {
		return messageUser;
	}

	public void setMessageUser(ArrayList<Preset> messageUser) {
		this.messageUser = messageUser;
	}
}
