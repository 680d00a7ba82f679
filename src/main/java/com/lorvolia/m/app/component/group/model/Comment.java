package com.lorvolia.m.app.component.group.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment under a cast. The link fields are the preview the writer attached when sending it
 * (linkUrl, linkImage, linkTitle, linkOrigin), not values worked out from the message. Strings
 * start as "" and the attachment list as an empty ArrayList, which the detail adapter casts to.
 */
public class Comment {
    private int id = 0;
    private String message = "";
    private Creator creator = new Creator();
    /**
     * UTC text in the server format "MMM dd, yyyy hh:mm:ss aa".
     */
    private String createdDate = "";
    private List<Attachment> fileAttachments = new ArrayList<Attachment>();
    /**
     * "lat,lng", or "" when no location was shared.
     */
    private String location = "";
    private String linkUrl = "";
    private String linkImage = "";
    private String linkTitle = "";
    private String linkOrigin = "";

    public int getId() {
        return id;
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

    public List<Attachment> getFileAttachments() {
        return fileAttachments;
    }

    public String getLocation() {
        return location;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkOrigin() {
        return linkOrigin;
    }
}
