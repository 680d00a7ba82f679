package com.lorvolia.m.app.component.group.job;

import java.util.ArrayList;
import java.util.List;

/**
 * Winner announcement of an event: a text and optional images. The list holds FileAttach items,
 * whose contentId is the image address.
 */
public class EventResult {
    private String text = "";
    private List<FileAttach> fileAttachments = new ArrayList<FileAttach>();

    public String getText() {
        return text;
    }

    public List<FileAttach> getFileAttachments() {
        return fileAttachments;
    }
}
