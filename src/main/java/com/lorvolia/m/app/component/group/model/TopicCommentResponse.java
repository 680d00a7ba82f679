package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.common.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a cast's comments. hasMore tells whether older comments remain; action is set by the
 * job to tell a first load from a further page.
 */
public class TopicCommentResponse extends BaseResponse {
	private List<Comment> commentList = new ArrayList<Comment>();
	public boolean hasMore = false;
	CastBoardAction action;

	public List<Comment> getCommentList() {
		return commentList;
	}

	public CastBoardAction getAction() {
		return action;
	}

	public void setAction(CastBoardAction action) {
		this.action = action;
	}
}
