package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.component.group.job.EventResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Event attached to a cast. type is "button", "comment", "answer" or "vote" and decides which
 * input the detail screen opens; "answer" and "vote" offer the examples as check boxes, and a vote
 * allows only one. fromDate and toDate are UTC text in the format "MMM dd, yyyy hh:mm:ss aa", and
 * input is open only strictly between them. eventResult stays null until winners are announced.
 */
public class Event {
    private String type = "";
    private String status = "";
    private String fromDate = "";
    private String toDate = "";
    private String message = "";
    private List<Attachment> fileAttachments = new ArrayList<Attachment>();
    private List<Example> examples = new ArrayList<Example>();
    private EventResult eventResult;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getMessage() {
        return message;
    }

    public List<Attachment> getFileAttachments() {
        return fileAttachments;
    }

    public List<Example> getExamples() {
        return examples;
    }

    public EventResult getEventResult() {
        return eventResult;
    }
}
