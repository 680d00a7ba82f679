package com.lorvolia.m.app.model;

/**
 * One comment of the comment list reply ("commentList"), as the watch's comment rows read it.
 * updatedDate is the server's date text ("MMM dd, yyyy hh:mm:ss aa").
 */
public class Comment {
    private String message = "";
    private Creator creator = new Creator();
    private String updatedDate = "";

    public String getMessage() {
        return message;
    }

    public Creator getCreator() {
        return creator;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
}
