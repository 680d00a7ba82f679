/*
 * Mutable data holder for one topic as prepared for a wearable, with a getter and setter for each
 * field except the public isLiked flag. Strings default to empty, counts to zero, and creator,
 * group, comments and fileAttachments to fresh instances. Event, notice, updateDate, route and
 * routeList start null. isNew looks only at creator, and toString renders every field through its
 * accessor. Setters store what they are given without checks or copies, so callers share the lists
 * and objects they pass in.
 */
package com.lorvolia.m.app.tizen.model;

import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.group.model.Comment;
import com.lorvolia.m.app.component.group.model.Creator;
import com.lorvolia.m.app.component.group.model.Event;
import com.lorvolia.m.app.component.group.model.Group;
import com.lorvolia.m.app.component.group.model.Notice;
import com.lorvolia.m.app.component.group.model.Route;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WearTopic {
	private int id = 0;
	private String message = "";
	/**
	 * Starts as a non-null Creator, so isNew returns false on a freshly built instance until
	 * setCreator(null) is called.
	 */
	private Creator creator = new Creator();
	private String createdDate = "";
	private String lastCommentDate = "";
	private int commentCount = 0;
	private int unreadCommentCount = 0;
	private int likeCount = 0;
	private Group group = new Group();
	/**
	 * No default, so getEvent returns null unless setEvent ran, and toString prints it as "null".
	 */
	private Event event;

	private String langCd = "";
	/**
	 * Starts as an empty ArrayList. setComments replaces the reference rather than copying, so
	 * getComments then returns the caller's own list, or null if null was set.
	 */
	private List<Comment> comments = new ArrayList<Comment>();
	private String publicView = "";
	private String categoryCode = "";
	/**
	 * Free-form string flags, as are confirmationYN and likeYN; nothing here checks which values
	 * they hold, and the empty default is neither yes nor no.
	 */
	private String readYn = "";
	/**
	 * Held as a string, as viewCnt is, unlike the int commentCount and likeCount, so numeric use
	 * needs parsing by the caller and an empty default will not parse.
	 */
	private String totCnt = "";
	private String confirmationYN = "";
	private String viewCnt = "";
	private String likeYN = "";
	private List<Attachment> fileAttachments = new ArrayList<Attachment>();

	private String location = "";
	private String linkUrl = "";
	private String linkImage = "";
	private String linkTitle = "";
	private String linkOrigin = "";
	/**
	 * String form of the update time, kept apart from the Date field updateDate; the two are set
	 * independently and nothing keeps them in step.
	 */
	private String updatedDate = "";
	private boolean defaultBoard = false;

	private boolean noticeChk = false;
	private boolean eventChk = false;
	
	private boolean emptyChk = false;
	
	private Notice notice;
	
	/**
	 * Null until setUpdateDate is called, unlike the string updatedDate which starts empty.
	 */
	private Date updateDate;

	private Route route;
	/**
	 * Defaults to zero and is not tied to route; setting one does not change the other.
	 */
	private int routeId = 0;

	/**
	 * Starts null, so unlike getComments and getFileAttachments, getRouteList can return null on a
	 * new instance.
	 */
	private List<Route> routeList;


	/**
	 * True only when creator is null, which needs an explicit setCreator(null) because the field
	 * starts non-null; new WearTopic().isNew() returns false.
	 */
	public boolean isNew() {
		if (creator == null)
			return true;
		return false;
	}

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Creator getCreator() {
		return creator;
	}

	public void setCreator(Creator creator) {
		this.creator = creator;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getLastCommentDate() {
		return lastCommentDate;
	}

	public void setLastCommentDate(String lastCommentDate) {
		this.lastCommentDate = lastCommentDate;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getUnreadCommentCount() {
		return unreadCommentCount;
	}

	public void setUnreadCommentCount(int unreadCommentCount) {
		this.unreadCommentCount = unreadCommentCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}


	public Group getGroup() {
		return group;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public int getRouteId() {
		return routeId;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public List<Route> getRouteList() {
		return routeList;
	}

	public void setRouteList(List<Route> routeList) {
		this.routeList = routeList;
	}

	public String getLangCd() {
		return langCd;
	}

	public void setLangCd(String langCd) {
		this.langCd = langCd;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public String getPublicView() {
		return publicView;
	}

	public void setPublicView(String publicView) {
		this.publicView = publicView;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getReadYn() {
		return readYn;
	}

	public void setReadYn(String readYn) {
		this.readYn = readYn;
	}

	public String getTotCnt() {
		return totCnt;
	}

	public void setTotCnt(String totCnt) {
		this.totCnt = totCnt;
	}

	public String getConfirmationYN() {
		return confirmationYN;
	}

	public void setConfirmationYN(String confirmationYN) {
		this.confirmationYN = confirmationYN;
	}

	public String getViewCnt() {
		return viewCnt;
	}

	public void setViewCnt(String viewCnt) {
		this.viewCnt = viewCnt;
	}

	public String getLikeYN() {
		return likeYN;
	}

	public void setLikeYN(String likeYN) {
		this.likeYN = likeYN;
	}

	public List<Attachment> getFileAttachments() {
		return fileAttachments;
	}

	public void setFileAttachments(List<Attachment> fileAttachments) {
		this.fileAttachments = fileAttachments;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getLinkImage() {
		return linkImage;
	}

	public void setLinkImage(String linkImage) {
		this.linkImage = linkImage;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public String getLinkOrigin() {
		return linkOrigin;
	}

	public void setLinkOrigin(String linkOrigin) {
		this.linkOrigin = linkOrigin;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}

	public boolean isDefaultBoard() {
		return defaultBoard;
	}

	public void setDefaultBoard(boolean defaultBoard) {
		this.defaultBoard = defaultBoard;
	}

	public boolean isNoticeChk() {
		return noticeChk;
	}

	public void setNoticeChk(boolean noticeChk) {
		this.noticeChk = noticeChk;
	}

	public boolean isEventChk() {
		return eventChk;
	}

	public void setEventChk(boolean eventChk) {
		this.eventChk = eventChk;
	}

	public boolean isEmptyChk() {
		return emptyChk;
	}

	public void setEmptyChk(boolean emptyChk) {
		this.emptyChk = emptyChk;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}


	
	/**
	 * Public field with no accessor, separate from the likeYN string; toString reads it directly
	 * and nothing here syncs the two.
	 */
	public boolean isLiked = false;
	
	@Override
	public String toString() {
		// Nested objects and lists go through their own toString, and string concatenation renders
		// a null one as "null" instead of throwing, so this is usable on partly filled instances.
		return "WearTopic(id=" + getId() + ", message=" + getMessage() + ", creator=" + getCreator() + ", notice=" + getNotice() + ", createdDate=" + getCreatedDate() + ", lastCommentDate="
				+ getLastCommentDate() + ", commentCount=" + getCommentCount() + ", unreadCommentCount=" + getUnreadCommentCount() + ", likeCount=" + getLikeCount() + ", group=" + getGroup() + ", event="
				+ getEvent() + ", routeId=" + getRouteId() + ", route=" + getRoute() + ", routeList=" + getRouteList() + ", langCd=" + getLangCd() + ", comments=" + getComments() + ", publicView="
				+ getPublicView() + ", categoryCode=" + getCategoryCode() + ", readYn=" + getReadYn() + ", totCnt=" + getTotCnt() + ", confirmationYN=" + getConfirmationYN() + ", viewCnt=" + getViewCnt()
				+ ", likeYN=" + getLikeYN() + ", fileAttachments=" + getFileAttachments() + ", location=" + getLocation() + ", linkUrl=" + getLinkUrl() + ", linkImage=" + getLinkImage() + ", linkTitle="
				+ getLinkTitle() + ", linkOrigin=" + getLinkOrigin() + ", updatedDate=" + getUpdatedDate() + ", defaultBoard=" + isDefaultBoard() + ", noticeChk=" + isNoticeChk() + ", eventChk="
				+ isEventChk() + ", emptyChk=" + isEmptyChk() + ", updateDate=" + getUpdateDate() + ", isLiked=" + isLiked + ")";
	}

}
