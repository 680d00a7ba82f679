/*
 * Models one cast post with its creator, comments, attachments, group and optional notice or
 * event, and derives display values from them. getContent picks the text from the notice, else the
 * event, else the plain message, and the link getters fall back to parsing a URL out of that text
 * when their own field is empty. Several getters write back to fields: isNoticeChk and isEventChk
 * overwrite their flags, and getLinkImage can store an icon URL, so reading a topic, including
 * through toString, can change its state.
 */
package com.lorvolia.m.app.component.group.model;

import com.lorvolia.m.app.help.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Topic {
    private int id = 0;
    private String message = "";
    /**
     * Starts as a new Creator, so isNew is false until creator is explicitly set to null.
     */
    private Creator creator = new Creator();
    /**
     * notice and event have no default; when set, they take precedence over message in getContent
     * and drive the noticeChk and eventChk flags.
     */
    private Notice notice;
    private String createdDate = "";
    private String lastCommentDate = "";
    private int commentCount = 0;
    private int unreadCommentCount = 0;
    private int likeCount = 0;
    private Group group = new Group();
    private Event event;
    private int routeId = 0;
    /**
     * Unlike comments and fileAttachments, routeList starts null, so callers must check it before
     * iterating.
     */
    private List<Route> routeList;
    private String langCd = "";
    private List<Comment> comments = new ArrayList<Comment>();
    private String publicView = "";
    private String categoryCode = "";
    /**
     * readYn through likeYN are kept as raw strings; nothing here parses or validates them.
     */
    private String readYn = "";
    private String totCnt = "";
    private String confirmationYN = "";
    private String viewCnt = "";
    private String likeYN = "";
    private List<Attachment> fileAttachments = new ArrayList<>();
    private String location = "";
    private String linkUrl = "";
    private String linkImage = "";
    private String linkTitle = "";
    private String linkOrigin = "";
    private String updatedDate = "";
    /**
     * noticeChk and eventChk are overwritten by their getters from notice and event, so values
     * passed to their setters do not survive the next read; emptyChk is stored as given.
     */
    private boolean defaultBoard = false;
    private boolean noticeChk = false;
    private boolean eventChk = false;
    private boolean emptyChk = false;
    /**
     * A Date kept alongside the string updatedDate; the two are set independently and nothing here
     * keeps them in step.
     */
    private Date updateDate;
    /**
     * Public and read directly by toString; it is separate from the string likeYN, and nothing
     * syncs the two.
     */
    public boolean isLiked = false;


    /**
     * Builds the string from the getters rather than the fields, so it reports derived link values
     * and refreshed flags, and may store the icon URL through getLinkImage.
     */
    @Override
    public String toString() {
        return "Topic(id=" + this.getId() + ", message=" + this.getMessage() + ", creator=" + this.getCreator() + ", notice=" + this.getNotice() + ", createdDate=" + this.getCreatedDate() + ", lastCommentDate=" + this.getLastCommentDate() + ", commentCount=" + this.getCommentCount() + ", unreadCommentCount=" + this.getUnreadCommentCount() + ", likeCount=" + this.getLikeCount() + ", group=" + this.getGroup() + ", event=" + this.getEvent() + ", routeId=" + this.getRouteId() + ", routeList=" + this.getRouteList() + ", langCd=" + this.getLangCd() + ", comments=" + this.getComments() + ", publicView=" + this.getPublicView() + ", categoryCode=" + this.getCategoryCode() + ", readYn=" + this.getReadYn() + ", totCnt=" + this.getTotCnt() + ", confirmationYN=" + this.getConfirmationYN() + ", viewCnt=" + this.getViewCnt() + ", likeYN=" + this.getLikeYN() + ", fileAttachments=" + this.getFileAttachments() + ", location=" + this.getLocation() + ", linkUrl=" + this.getLinkUrl() + ", linkImage=" + this.getLinkImage() + ", linkTitle=" + this.getLinkTitle() + ", linkOrigin=" + this.getLinkOrigin() + ", updatedDate=" + this.getUpdatedDate() + ", defaultBoard=" + this.isDefaultBoard() + ", noticeChk=" + this.isNoticeChk() + ", eventChk=" + this.isEventChk() + ", emptyChk=" + this.isEmptyChk() + ", updateDate=" + this.getUpdateDate() + ", isLiked=" + isLiked + ")";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public Notice getNotice() {
        return notice;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastCommentDate() {
        return lastCommentDate;
    }

    public void setLastCommentDate(String lastCommentDate) {
        this.lastCommentDate = lastCommentDate;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getUnreadCommentCount() {
        return unreadCommentCount;
    }

    public void setUnreadCommentCount(int unreadCommentCount) {
        this.unreadCommentCount = unreadCommentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public List<Route> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<Route> routeList) {
        this.routeList = routeList;
    }

    public String getLangCd() {
        return langCd;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public String getPublicView() {
        return publicView;
    }

    public void setPublicView(String publicView) {
        this.publicView = publicView;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getReadYn() {
        return readYn;
    }

    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    public String getTotCnt() {
        return totCnt;
    }

    public void setTotCnt(String totCnt) {
        this.totCnt = totCnt;
    }

    public String getConfirmationYN() {
        return confirmationYN;
    }

    public void setConfirmationYN(String confirmationYN) {
        this.confirmationYN = confirmationYN;
    }

    public String getViewCnt() {
        return viewCnt;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }

    public String getLikeYN() {
        return likeYN;
    }

    public void setLikeYN(String likeYN) {
        this.likeYN = likeYN;
    }

    public List<Attachment> getFileAttachments() {
        return fileAttachments;
    }

    public void setFileAttachments(List<Attachment> fileAttachments) {
        this.fileAttachments = fileAttachments;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkOrigin(String linkOrigin) {
        this.linkOrigin = linkOrigin;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public boolean isDefaultBoard() {
        return defaultBoard;
    }

    public void setDefaultBoard(boolean defaultBoard) {
        this.defaultBoard = defaultBoard;
    }

    public void setNoticeChk(boolean noticeChk) {
        this.noticeChk = noticeChk;
    }

    public void setEventChk(boolean eventChk) {
        this.eventChk = eventChk;
    }

    public boolean isEmptyChk() {
        return emptyChk;
    }

    public void setEmptyChk(boolean emptyChk) {
        this.emptyChk = emptyChk;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Returns true only when creator is null, which for a fresh Topic requires setCreator(null),
     * since the field starts as a new Creator.
     */
    public boolean isNew() {
        return this.creator == null;
    }

    /**
     * Chooses the text by priority: a notice wins over an event, which wins over message; e.g.
     * with both notice and event set, the notice content is returned and the event message is
     * ignored.
     */
    public String getContent() {
        String result = "";

        if (this.notice != null) {
            result = this.notice.getContent();
        } else if (this.event != null) {
            result = this.event.getMessage();
        } else {
            result = this.getMessage();
        }

        return result;
    }

    /**
     * Recomputes noticeChk from notice on every call and stores it, so the result always tracks
     * whether notice is set.
     */
    public boolean isNoticeChk() {

        if (this.notice != null) {
            noticeChk = true;
        } else {
            noticeChk = false;
        }
        return noticeChk;
    }


    /**
     * Same as isNoticeChk but for event: the stored eventChk is replaced on every read.
     */
    public boolean isEventChk() {

        if (this.event != null) {
            eventChk = true;
        } else {
            eventChk = false;
        }

        return eventChk;
    }

    /**
     * Returns the stored linkUrl when it is non-empty; otherwise extracts a URL from getContent.
     */
    public String getLinkUrl() {

        String result = "";

        // The fallback runs only when there is content to scan; if both linkUrl and the content
        // are empty, the else branch returns the stored, empty linkUrl.
        if (StringUtils.isEmpty(this.linkUrl) && !StringUtils.isEmpty(this.getContent())) {
            String linkUrl = StringUtils.extractUrlparts(this.getContent());

            // If extraction yields nothing, result stays as the empty string.
            if (!StringUtils.isEmpty(linkUrl)) {
                result = linkUrl;
            }
        } else {
            result = this.linkUrl;
        }

        return result;


    }

    /**
     * Uses the stored linkImage when present; otherwise, when the URL found in the content looks
     * like a YouTube link, it stores a fixed icon URL and returns it.
     */
    public String getLinkImage() {

        String result = "";

        if (StringUtils.isEmpty(this.linkImage) && !StringUtils.isEmpty(this.getContent())) {

            String linkUrl = StringUtils.extractUrlparts(this.getContent());

            if (!StringUtils.isEmpty(linkUrl)) {

                // Only these two substrings trigger the icon; any other extracted URL leaves
                // result empty and linkImage unchanged.
                if (linkUrl.contains("youtube") || linkUrl.contains("youtu.be")) {
                    // Writing through the setter means later calls see a non-empty linkImage and
                    // take the else branch without re-parsing.
                    setLinkImage("https://m.carrier.example/app/imgs/youtube.png");
                    result = this.linkImage;
                }
            }
        } else {
            result = this.linkImage;
        }

        // Strips every CR and LF character, because the alternation covers each line-break form;
        // e.g. "a\r\nb" becomes "ab". This runs on both branches.
        result = result.replaceAll("(\r\n|\r|\n|\n\r)", "");
        return result;
    }

    /**
     * Falls back to the extracted URL itself as the title when linkTitle is empty, so an untitled
     * link shows its address.
     */
    public String getLinkTitle() {

        String result = "";

        if (StringUtils.isEmpty(this.linkTitle) && !StringUtils.isEmpty(this.getContent())) {
            String linkUrl = StringUtils.extractUrlparts(this.getContent());

            if (!StringUtils.isEmpty(linkUrl)) {

                result = linkUrl;
            }
        } else {
            result = this.linkTitle;
        }

        return result;

    }

    /**
     * When linkOrigin is empty, derives it as the host part of the URL extracted from the content;
     * e.g. a post whose text contains a link yields that link's host rather than the full URL.
     */
    public String getLinkOrigin() {

        String result = "";

        if (StringUtils.isEmpty(this.linkOrigin) && !StringUtils.isEmpty(this.getContent())) {
            String linkUrl = StringUtils.extractUrlparts(this.getContent());

            if (!StringUtils.isEmpty(linkUrl)) {

                String linkHost = StringUtils.extractHostparts(linkUrl);

                result = linkHost;
            }
        } else {
            result = this.linkOrigin;
        }

        return result;
    }
}
