/*
 * Plain holder for one ad's texts and addresses: every field starts null and is only set and read
 * through its setter and getter, with no checks or conversion.
 */
package com.lorvolia.m.app.model.banner;

/**
 * One ad as a menu shows it: title, text, image, the period ("start~end") and the page it opens.
 */
public class AdMenuItem {

    private String title;
    private String content;
    private String imageUrl;
    /**
     * Kept as one text as given; nothing here splits it into its start and end.
     */
    private String period;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
