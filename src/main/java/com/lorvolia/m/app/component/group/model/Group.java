/*
 * Plain data holder for one group: id, title, the user's membership id, cast and read counts,
 * ownership, and whether a topic was posted today.
 */
package com.lorvolia.m.app.component.group.model;

public class Group {
    /**
     * Every field has a zero, empty or false default, so a Group created with no data, such as the
     * one each Topic starts with, returns these values rather than null.
     */
    private int id = 0;
    private String title = "";
    private int userGroupId = 0;
    private int castCount = 0;
    private int readCnt = 0;
    private boolean isOwner = false;
    private boolean hasNewTopicToday = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public int getCastCount() {
        return castCount;
    }

    public void setCastCount(int castCount) {
        this.castCount = castCount;
    }

    /**
     * readCnt and castCount are plain ints with no range checks; negative values are stored as
     * given.
     */
    public int getReadCnt() {
        return readCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isHasNewTopicToday() {
        return hasNewTopicToday;
    }

    public void setHasNewTopicToday(boolean hasNewTopicToday) {
        this.hasNewTopicToday = hasNewTopicToday;
    }
}
