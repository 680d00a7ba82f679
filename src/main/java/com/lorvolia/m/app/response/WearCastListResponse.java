/*
 * Holds one page of a cast list answer: the cast items, notices, group identifiers and title,
 * paging state, subscription and group flags, and a board action. Every field is read and written
 * through plain accessors, with one derived value: the list counts as read-only whenever a default
 * folder name is present, so changing that name also changes the read-only result.
 */
package com.lorvolia.m.app.response;

import com.lorvolia.m.app.help.StringUtils;
import com.lorvolia.m.app.model.Cast;
import com.lorvolia.m.app.model.CastBoardAction;
import com.lorvolia.m.app.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class WearCastListResponse extends BaseResponse {
    /**
     * Paging starts at 1 rather than 0 unless a caller sets another page.
     */
    private int pageNum = 1;
    private boolean hasMore;
    private boolean isOwner = false;
    private String groupTitle;
    private String defaultFolderName;
    private int groupId;
    private int userGroupId;
    /**
     * Both lists start empty so callers can iterate without a null check, but the setters replace
     * them outright with whatever list is passed, null included.
     */
    private List<Cast> items = new ArrayList<Cast>();
    private List<Notice> noticeList = new ArrayList<Notice>();
    private boolean isNotificationSubscribed = false;
    /**
     * Unlike the other fields this one is package-visible, so classes in this package can reach it
     * without the getter.
     */
    CastBoardAction action;
    private boolean groupWhether = false;

    /**
     * No matching setter exists in this class for this flag.
     */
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

    /**
     * Setting this name also decides isReadOnly, which is computed from it on each call.
     */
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
     * Derived rather than stored: a name such as "Inbox" yields true, while an empty name yields
     * false.
     */
    public boolean isReadOnly() {
        return !StringUtils.isEmpty(defaultFolderName);
    }
}
