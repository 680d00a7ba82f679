/*
 * Carries one page of a cast listing: the Cast items and Notice entries, paging state, group
 * identity and title, the caller's ownership and subscription flags, and the CastBoardAction it
 * answers. Nearly every field has a plain getter and setter; isReadOnly is derived, true whenever
 * a default folder name is present.
 */
package com.lorvolia.m.app.model;

import com.lorvolia.m.app.help.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CastListResponse extends BaseResponse {
    private int pageNum;
    /**
     * There is no setter for this in the class, only the hasMore() reader.
     */
    private boolean hasMore;

    private String defaultFolderName;
    private int groupId;
    private int userGroupId;

    private boolean isOwner = false;
    private String groupTitle;
    /**
     * items and noticeList start as empty lists, so their getters return non-null unless a setter
     * is given null; setters keep the very list passed in.
     */
    private List<Cast> items = new ArrayList<Cast>();

    private List<Notice> noticeList = new ArrayList<Notice>();

    private boolean isNotificationSubscribed = false;

    /**
     * Package-private with no initializer, so this is null until setAction is called.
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

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<Cast> getItems() {
        return items;
    }

    public void setItems(List<Cast> items) {
        this.items = items;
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

    public void setNotificationSubscribed(boolean isNotificationSubscribed) {
        this.isNotificationSubscribed = isNotificationSubscribed;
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
     * Null or "" gives false; any other default folder name, even a single space, gives true.
     */
    public boolean isReadOnly() {
        return !StringUtils.isEmpty(defaultFolderName);
    }

}
