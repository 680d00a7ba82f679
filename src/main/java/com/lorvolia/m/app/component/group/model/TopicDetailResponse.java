/*
 * Response for a single topic: the topic itself plus the group's id and title, the default folder
 * name, and the action tag saying which board operation returned it.
 */
package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.help.StringUtils;

public class TopicDetailResponse extends BaseResponse {
	
	/**
	 * groupId is a String here, while CastListResponse holds it as an int.
	 */
	String groupId;
    String groupTitle;
	String defaultFolderName; 
	Topic item;
	CastBoardAction action;
	/**
	 * Written by setDefaultBoard but never read by isDefaultBoard.
	 */
	boolean defaultBoard = false;


	public void setDefaultBoard(boolean defaultBoard){
		this.defaultBoard = defaultBoard;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public String getDefaultFolderName() {
		return defaultFolderName;
	}

	public void setDefaultFolderName(String defaultFolderName) {
		this.defaultFolderName = defaultFolderName;
	}

	public Topic getItem() {
		return item;
	}

	public void setItem(Topic item) {
		this.item = item;
	}

	public CastBoardAction getAction() {
		return action;
	}

	public void setAction(CastBoardAction action) {
		this.action = action;
	}

	/**
	 * Ignores the defaultBoard field and returns true exactly when defaultFolderName is non-empty,
	 * the same rule CastListResponse.isReadOnly uses.
	 */
	public boolean isDefaultBoard() {
		return (!StringUtils.isEmpty(this.defaultFolderName));
	}
}
