/*
 * Names the board operation that a list or detail response answers, through its action field.
 */
package com.lorvolia.m.app.component.group.model;

public enum CastBoardAction {
	// message types
	LoadCastList, CommentList, MoreCommentList, LoadMoreCastList, LoadTopicDetail, DeleteTopic, AddTopic, AddSysMsg, AddComment, DeleteComment, AddError, EditTopic, EditComment
}
