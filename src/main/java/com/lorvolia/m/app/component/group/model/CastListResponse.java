/*
 * Holds one page of a group's cast board: regular and top topics, notices, group identity, owner
 * and subscription flags, and paging state. The action field records which CastBoardAction
 * produced the response, so a consumer can tell, for example, a first load from a load-more.
 * Read-only status is not stored; isReadOnly derives it from defaultFolderName.
 */
package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.help.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CastListResponse extends BaseResponse {
    /**
     * pageNum and hasMore describe paging; hasMore has a getter but no setter here, so it stays
     * false when the object is built only through these methods.
     */
    private int pageNum;
    private boolean hasMore;
    private String defaultFolderName;
    private int groupId;
    private int userGroupId;
    private boolean isOwner = false;
    private String groupTitle;
    /**
     * The three lists start empty, so their getters return non-null lists unless a setter is given
     * null.
     */
    private List<Topic> items = new ArrayList<Topic>();
    private List<Topic> topItems = new ArrayList<Topic>();
    private List<Notice> noticeList = new ArrayList<Notice>();
    private boolean isNotificationSubscribed = false;
    /**
     * Package-private, unlike the other fields, and null until setAction is called.
     */
    CastBoardAction action;
    private boolean groupWhether = false;

    public boolean hasMore() {
        return hasMore;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    public String getDefaultFolderName() {
        return defaultFolderName;
    }

    public void setDefaultFolderName(String defaultFolderName) {
        this.defaultFolderName = defaultFolderName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<Topic> getItems() {
        return items;
    }

    public void setItems(List<Topic> items) {
        this.items = items;
    }

    public List<Topic> getTopItems() {
        return topItems;
    }

    public void setTopItems(List<Topic> topItems) {
        this.topItems = topItems;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    public boolean isNotificationSubscribed() {
        return isNotificationSubscribed;
    }

    public void setNotificationSubscribed(boolean notificationSubscribed) {
        isNotificationSubscribed = notificationSubscribed;
    }

    public CastBoardAction getAction() {
        return action;
    }

    public void setAction(CastBoardAction action) {
        this.action = action;
    }

    public boolean isGroupWhether() {
        return groupWhether;
    }

    public void setGroupWhether(boolean groupWhether) {
        this.groupWhether = groupWhether;
    }

    /**
     * True when defaultFolderName is non-empty; e.g. a null or empty name leaves the board
     * writable, while any non-empty name marks it read-only.
     */
    public boolean isReadOnly() {
        return !StringUtils.isEmpty(this.defaultFolderName);
    }
}
