package com.lorvolia.m.app.model;

import com.lorvolia.m.app.component.group.model.Event;

/**
 * One row of the watch's cast list (WearCastListResponse.items): a cast, an event cast (event set)
 * or a notice (noticeChk, with notice). updatedDate is the server's date text ("MMM dd, yyyy
 * hh:mm:ss aa").
 */
public class Cast {
    private String message = "";
    private Creator creator = new Creator();
    private String updatedDate = "";
    /**
     * Null for a cast that is not an event.
     */
    private Event event;
    private boolean noticeChk = false;
    private Notice notice;

    public String getMessage() {
        return message;
    }

    public Creator getCreator() {
        return creator;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public Event getEvent() {
        return event;
    }

    public boolean isNoticeChk() {
        return noticeChk;
    }

    public Notice getNotice() {
        return notice;
    }
}
