package com.lorvolia.m.app.component.group.model;

/**
 * Board notice shown as a topic row. updatedDate is text in the device time zone, in the server
 * format "MMM dd, yyyy hh:mm:ss aa"; the board sorts notices and casts together by it.
 */
public class Notice {
    private String title = "";
    private String content = "";
    private String updatedDate = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
}
