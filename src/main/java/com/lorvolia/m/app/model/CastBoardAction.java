/*
 * Names the list, topic and comment operations that a cast list response reports.
 */
package com.lorvolia.m.app.model;

public enum CastBoardAction {
	LoadCastList, CommentList, MoreCommentList, 
	LoadMoreCastList, LoadTopicDetail, DeleteTopic,
	AddTopic, AddSysMsg, AddComment, DeleteComment,
	AddError, EditTopic, EditComment
}
