package com.lorvolia.m.app.component.group.model;

/**
 * One hashtag suggestion, as typed by writers, for example "#seoul".
 */
public class HashTag {
    private String hashtag = "";

    public String getHashtag() {
        return hashtag;
    }
}
