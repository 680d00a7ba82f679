/*
 * Maps the names the Java views call onto the getters of one ResourceContents group, so each
 * method is a one-line pass-through with no formatting or caching. The group is fixed once in the
 * constructor, and every getter reads it again on each call, keeping no copy of its own. The
 * section comments group the getters by where they appear: bottom tabs, common buttons, slide
 * menu, settings panel and notification inbox.
 */
package com.lorvolia.m.app.model.text;

import com.lorvolia.m.app.beans.strings.ResourceContents;

/**
 * One group of UI texts as the Java views name them (imported also as data.text.StringResources
 * and model.strings.StringResources): the same stored group the Kotlin screens read as
 * ResourceContents, under the names these views call.
 */
public class StringResources {

    /**
     * Never null once constructed, so no getter below needs a null check before calling through.
     */
    private final ResourceContents texts;

    /**
     * A null group is swapped for an empty ResourceContents, so a view built before any texts are
     * stored still gets a working object. What the getters then return is whatever an empty
     * ResourceContents gives.
     */
    public StringResources(ResourceContents texts) {
        this.texts = texts == null ? new ResourceContents() : texts;
    }

    // bottom tabs
    public String getTitle1() {
        return texts.getTapmenu1();
    }

    public String getTitle2() {
        return texts.getTapmenu2();
    }

    public String getTitle3() {
        return texts.getTapmenu3();
    }

    public String getTitle4() {
        return texts.getTapmenu4();
    }

    public String getTitle5() {
        return texts.getTapmenu6();
    }

    // common
    public String getNoticeTitle() {
        // Reads the same stored text as getNotificationPodTitle: both return labelNotification.
        return texts.getLabelNotification();
    }

    public String getConfirmText() {
        return texts.getButtonConfirm();
    }

    public String getCancelText() {
        return texts.getButtonCancel();
    }

    // slide menu
    public String getSearchHint() {
        return texts.getLabelSearchfieldPlaceholder();
    }

    public String getSearchHomeText() {
        return texts.getLabelSearchHome();
    }

    public String getSearchDutyfreeText() {
        return texts.getLabelSearchDutyfree();
    }

    public String getLoginHint() {
        return texts.getLabelLoginHint();
    }

    /** The greeting around the user name, "(0)" standing for the name. */
    public String getUserNameFormat() {
        return texts.getLabelUserName();
    }

    public String getSettingText() {
        return texts.getLabelSetting();
    }

    // settings panel
    public String getSettingTitle() {
        return texts.getLabelSettingTitle();
    }

    public String getRegionTitle() {
        return texts.getLabelRegionSel();
    }

    /**
     * Each settings row has a title getter and a description getter; the description reads the
     * matching ...Sub text.
     */
    public String getAppPushTitle() {
        return texts.getLabelAppPush();
    }

    public String getAppPushDescription() {
        return texts.getLabelAppPushSub();
    }

    public String getMarketingPushTitle() {
        return texts.getLabelMkt();
    }

    public String getMarketingPushDescription() {
        return texts.getLabelMktSub();
    }

    public String getLocationServiceTitle() {
        return texts.getLabelLocation();
    }

    public String getLocationServiceDescription() {
        return texts.getLabelLocationSub();
    }

    public String getLogoutTitle() {
        return texts.getLabelLogout();
    }

    public String getLogoutDescription() {
        return texts.getLabelLogoutSub();
    }

    public String getVersionTitle() {
        return texts.getLabelVersion();
    }

    public String getVersionDescription() {
        return texts.getLabelVersionSub();
    }

    /**
     * The alert texts come in agree/disagree pairs, one for each direction a switch can move, for
     * push, marketing push and location.
     */
    public String getPushAgreeMessage() {
        return texts.getAlertPushAgree();
    }

    public String getPushDisagreeMessage() {
        return texts.getAlertPushDisagree();
    }

    public String getMarketingPushAgreeMessage() {
        return texts.getAlertMktAgree();
    }

    public String getMarketingPushDisagreeMessage() {
        return texts.getAlertMktDisagree();
    }

    public String getLocationAgreeMessage() {
        return texts.getAlertLocationAgree();
    }

    public String getLocationDisagreeMessage() {
        return texts.getAlertLocationDisagree();
    }

    public String getLogoutMessage() {
        return texts.getAlertLogout();
    }

    public String getPermissionTitle() {
        return texts.getLabelTitleAr();
    }

    public String getPermissionMessage() {
        return texts.getLabelInfoAr();
    }

    // notification inbox
    public String getNotificationPodTitle() {
        // Shares labelNotification with getNoticeTitle, so changing that one stored text changes
        // both.
        return texts.getLabelNotification();
    }

    public String getPushBlankText() {
        return texts.getLabelPushBlank();
    }

    public String getPushPodDeleteText() {
        return texts.getLabelPushDelete();
    }

    public String getDetailText() {
        return texts.getLabelDetail();
    }
}
