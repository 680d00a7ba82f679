package com.lorvolia.m.app.model.ad;

import io.realm.RealmObject;

/**
 * A stored ad of the slide menu: its title, text (line breaks as "<br>"), image, the period it
 * runs and the page it opens.
 */
public class AdEntity extends RealmObject {

    private String title;
    private String content;
    private String imageUrl;
    private String startDate;
    private String endDate;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
