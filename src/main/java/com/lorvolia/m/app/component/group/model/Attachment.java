package com.lorvolia.m.app.component.group.model;

/**
 * A file attached to a cast, a comment or an event. Files from the server carry contentId (the
 * full image address) and thumbId (its thumbnail); files picked on the device carry uri (a local
 * path), name and size until they are uploaded. Every String starts as "", so the getters return
 * null only if a setter or the parser gives null.
 */
public class Attachment {
    /**
     * Free text kept with the file. The Naver blog share stores the image placeholder tag of the
     * post body here.
     */
    private String id = "";
    private String contentId = "";
    private String thumbId = "";
    private String name = "";
    /**
     * File size in bytes, boxed because callers read it as a Long.
     */
    private Long size = 0L;
    /**
     * Local path of a file picked on the device, or the remote address copied from contentId while
     * an existing cast is edited.
     */
    private String uri = "";
    private boolean fromLocalFile = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getThumbId() {
        return thumbId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A size missing from the server reply reads as 0.
     */
    public Long getSize() {
        return size == null ? Long.valueOf(0L) : size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setFromLocalFile(boolean fromLocalFile) {
        this.fromLocalFile = fromLocalFile;
    }
}
