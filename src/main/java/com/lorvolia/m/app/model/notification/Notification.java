package com.lorvolia.m.app.model.notification;

import io.realm.RealmObject;

/**
 * A push message kept for the notification inbox: its title, its message (URL-encoded UTF-8, as
 * the push carries it), when it came and the page it opens.
 */
public class Notification extends RealmObject {

    private String title;
    private String message;
    private String time;
    private String url;

    public Notification() {
    }

    public Notification(String title, String message, String time, String url) {
        this.title = title;
        this.message = message;
        this.time = time;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Notification{" + title + ", " + time + ", " + url + "}";
    }
}
