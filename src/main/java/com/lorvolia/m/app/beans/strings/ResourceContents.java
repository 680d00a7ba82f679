/*
 * Holds one language's UI texts as a Realm-stored object with one string column per text. A screen
 * takes the group it needs and reads the fields it shows through the getters. Realm persists every
 * field here, so adding, renaming or removing one changes the stored schema, which Realm opens
 * only after a migration or a reset set up in its configuration.
 */
package com.lorvolia.m.app.beans.strings;

import io.realm.RealmObject;

/**
 * One group of UI texts in the current language (resource.json data.contents[i].resourceContents,
 * later the server's resource list). A screen reads the group at a fixed index and the fields it shows.
 */
public class ResourceContents extends RealmObject {

	/**
	 * Each field becomes a nullable string column under its own name. A text the data lacked stays
	 * null, and its getter hands that null on unchanged, so callers must check before using it.
	 */
	private String labelNotification;
	private String buttonConfirm;
	private String buttonCancel;
	private String buttonNext;
	/**
	 * Alert texts are stored exactly as sent, with no formatting applied here, so any placeholders
	 * or line breaks in them reach the caller unchanged.
	 */
	private String alertExit;
	private String alertForceUpdate;
	private String alertEssAgree;
	private String alertPushAgree;
	private String alertEssBiologin;
	private String toastWebFinish;
	/**
	 * The tab texts are numbered 1 to 4 and then 6, so code that builds these names or indexes
	 * them in sequence must jump from 4 to 6.
	 */
	private String tapmenu1;
	private String tapmenu2;
	private String tapmenu3;
	private String tapmenu4;
	private String tapmenu6;
	private String labelBioAuth;
	private String labelBioAuthIsUse;
	/**
	 * These are three separate texts, one for each trip choice named by the fields. None is built
	 * from another, so each must be present in the data to be shown.
	 */
	private String labelRoundtrip;
	private String labelOneway;
	private String labelMulti;
	private String alertProChk;
	private String labelDep;
	private String labelArv;
	private String alertSelDep;
	/**
	 * labelLangSel and langSelect are two distinct columns despite their similar names, and
	 * setting one leaves the other untouched.
	 */
	private String labelLangSel;
	private String labelRegionSel;
	private String langSelect;
	private String labelTitleAr;
	private String labelEssential;
	private String labelSel;
	private String labelInfoAr;
	/**
	 * Fields here come in pairs: a main text and a matching ...Sub text (File, Uuid, Camera, Mkt).
	 * The two halves are set and read independently, so one may be null while the other is filled.
	 */
	private String labelFile;
	private String labelFileSub;
	private String labelUuid;
	private String labelUuidSub;
	/**
	 * labelCameraTitle uses a Title suffix where the other pairs use a bare name, so its getter is
	 * getLabelCameraTitle, not getLabelCamera.
	 */
	private String labelCameraTitle;
	private String labelCameraSub;
	private String labelMkt;
	private String labelMktSub;
	private String labelSearchfieldPlaceholder;
	// the texts of the slide menu, settings panel and notification inbox
	private String labelSearchHome;
	private String labelSearchDutyfree;
	private String labelLoginHint;
	private String labelUserName;
	/**
	 * labelSetting and labelSettingTitle are separate texts, and neither getter falls back on the
	 * other when its own text is null.
	 */
	private String labelSetting;
	private String labelSettingTitle;
	/**
	 * The settings rows again pair a main text with a ...Sub text for app push, location, logout
	 * and version, eight columns in all.
	 */
	private String labelAppPush;
	private String labelAppPushSub;
	private String labelLocation;
	private String labelLocationSub;
	private String labelLogout;
	private String labelLogoutSub;
	private String labelVersion;
	private String labelVersionSub;
	/**
	 * alertPushDisagree's counterpart, alertPushAgree, is declared with the earlier alerts, so the
	 * push pair is split across the class while the Mkt and Location pairs sit together below.
	 */
	private String alertPushDisagree;
	private String alertMktAgree;
	private String alertMktDisagree;
	private String alertLocationAgree;
	private String alertLocationDisagree;
	private String alertLogout;
	/**
	 * A text added after these needs its own field, getter and setter like the rest, because on a
	 * stored object the accessors are the only path to a column.
	 */
	private String labelPushBlank;
	private String labelPushDelete;
	private String labelDetail;

	/**
	 * Each getter returns the raw column value. On a stored object that is the current database
	 * value, read on the thread of the Realm that owns it; on an unstored object it is the plain
	 * field.
	 */
	public String getLabelNotification() {
		return labelNotification;
	}

	/**
	 * On a stored object, a setter must run inside a write transaction. On an unstored object, a
	 * setter only changes this instance, and a copy already made with copyToRealm does not see
	 * later calls.
	 */
	public void setLabelNotification(String labelNotification) {
		this.labelNotification = labelNotification;
	}

	public String getButtonConfirm() {
		return buttonConfirm;
	}

	public void setButtonConfirm(String buttonConfirm) {
		this.buttonConfirm = buttonConfirm;
	}

	public String getButtonCancel() {
		return buttonCancel;
	}

	public void setButtonCancel(String buttonCancel) {
		this.buttonCancel = buttonCancel;
	}

	public String getButtonNext() {
		return buttonNext;
	}

	public void setButtonNext(String buttonNext) {
		this.buttonNext = buttonNext;
	}

	public String getAlertExit() {
		return alertExit;
	}

	public void setAlertExit(String alertExit) {
		this.alertExit = alertExit;
	}

	public String getAlertForceUpdate() {
		return alertForceUpdate;
	}

	public void setAlertForceUpdate(String alertForceUpdate) {
		this.alertForceUpdate = alertForceUpdate;
	}

	public String getAlertEssAgree() {
		return alertEssAgree;
	}

	public void setAlertEssAgree(String alertEssAgree) {
		this.alertEssAgree = alertEssAgree;
	}

	public String getAlertPushAgree() {
		return alertPushAgree;
	}

	public void setAlertPushAgree(String alertPushAgree) {
		this.alertPushAgree = alertPushAgree;
	}

	public String getAlertEssBiologin() {
		return alertEssBiologin;
	}

	public void setAlertEssBiologin(String alertEssBiologin) {
		this.alertEssBiologin = alertEssBiologin;
	}

	public String getToastWebFinish() {
		return toastWebFinish;
	}

	public void setToastWebFinish(String toastWebFinish) {
		this.toastWebFinish = toastWebFinish;
	}

	/**
	 * The getter numbering follows the fields, so getTapmenu6 is the one that comes after
	 * getTapmenu4.
	 */
	public String getTapmenu1() {
		return tapmenu1;
	}

	public void setTapmenu1(String tapmenu1) {
		this.tapmenu1 = tapmenu1;
	}

	public String getTapmenu2() {
		return tapmenu2;
	}

	public void setTapmenu2(String tapmenu2) {
		this.tapmenu2 = tapmenu2;
	}

	public String getTapmenu3() {
		return tapmenu3;
	}

	public void setTapmenu3(String tapmenu3) {
		this.tapmenu3 = tapmenu3;
	}

	public String getTapmenu4() {
		return tapmenu4;
	}

	public void setTapmenu4(String tapmenu4) {
		this.tapmenu4 = tapmenu4;
	}

	public String getTapmenu6() {
		return tapmenu6;
	}

	public void setTapmenu6(String tapmenu6) {
		this.tapmenu6 = tapmenu6;
	}

	public String getLabelBioAuth() {
		return labelBioAuth;
	}

	public void setLabelBioAuth(String labelBioAuth) {
		this.labelBioAuth = labelBioAuth;
	}

	/**
	 * getLabelBioAuthIsUse reads its own column, separate from labelBioAuth. IsUse is part of the
	 * name, and this getter returns text, not a boolean.
	 */
	public String getLabelBioAuthIsUse() {
		return labelBioAuthIsUse;
	}

	public void setLabelBioAuthIsUse(String labelBioAuthIsUse) {
		this.labelBioAuthIsUse = labelBioAuthIsUse;
	}

	public String getLabelRoundtrip() {
		return labelRoundtrip;
	}

	public void setLabelRoundtrip(String labelRoundtrip) {
		this.labelRoundtrip = labelRoundtrip;
	}

	public String getLabelOneway() {
		return labelOneway;
	}

	public void setLabelOneway(String labelOneway) {
		this.labelOneway = labelOneway;
	}

	public String getLabelMulti() {
		return labelMulti;
	}

	public void setLabelMulti(String labelMulti) {
		this.labelMulti = labelMulti;
	}

	public String getAlertProChk() {
		return alertProChk;
	}

	public void setAlertProChk(String alertProChk) {
		this.alertProChk = alertProChk;
	}

	public String getLabelDep() {
		return labelDep;
	}

	public void setLabelDep(String labelDep) {
		this.labelDep = labelDep;
	}

	public String getLabelArv() {
		return labelArv;
	}

	public void setLabelArv(String labelArv) {
		this.labelArv = labelArv;
	}

	public String getAlertSelDep() {
		return alertSelDep;
	}

	public void setAlertSelDep(String alertSelDep) {
		this.alertSelDep = alertSelDep;
	}

	public String getLabelLangSel() {
		return labelLangSel;
	}

	public void setLabelLangSel(String labelLangSel) {
		this.labelLangSel = labelLangSel;
	}

	public String getLabelRegionSel() {
		return labelRegionSel;
	}

	public void setLabelRegionSel(String labelRegionSel) {
		this.labelRegionSel = labelRegionSel;
	}

	/**
	 * This reads the langSelect column, not labelLangSel, and the two getters return different
	 * texts.
	 */
	public String getLangSelect() {
		return langSelect;
	}

	public void setLangSelect(String langSelect) {
		this.langSelect = langSelect;
	}

	public String getLabelTitleAr() {
		return labelTitleAr;
	}

	public void setLabelTitleAr(String labelTitleAr) {
		this.labelTitleAr = labelTitleAr;
	}

	public String getLabelEssential() {
		return labelEssential;
	}

	public void setLabelEssential(String labelEssential) {
		this.labelEssential = labelEssential;
	}

	public String getLabelSel() {
		return labelSel;
	}

	public void setLabelSel(String labelSel) {
		this.labelSel = labelSel;
	}

	public String getLabelInfoAr() {
		return labelInfoAr;
	}

	public void setLabelInfoAr(String labelInfoAr) {
		this.labelInfoAr = labelInfoAr;
	}

	public String getLabelFile() {
		return labelFile;
	}

	public void setLabelFile(String labelFile) {
		this.labelFile = labelFile;
	}

	/**
	 * A Sub getter returns only its own column, so a null here does not mean the matching main
	 * text is null.
	 */
	public String getLabelFileSub() {
		return labelFileSub;
	}

	public void setLabelFileSub(String labelFileSub) {
		this.labelFileSub = labelFileSub;
	}

	public String getLabelUuid() {
		return labelUuid;
	}

	public void setLabelUuid(String labelUuid) {
		this.labelUuid = labelUuid;
	}

	public String getLabelUuidSub() {
		return labelUuidSub;
	}

	public void setLabelUuidSub(String labelUuidSub) {
		this.labelUuidSub = labelUuidSub;
	}

	public String getLabelCameraTitle() {
		return labelCameraTitle;
	}

	public void setLabelCameraTitle(String labelCameraTitle) {
		this.labelCameraTitle = labelCameraTitle;
	}

	public String getLabelCameraSub() {
		return labelCameraSub;
	}

	public void setLabelCameraSub(String labelCameraSub) {
		this.labelCameraSub = labelCameraSub;
	}

	public String getLabelMkt() {
		return labelMkt;
	}

	public void setLabelMkt(String labelMkt) {
		this.labelMkt = labelMkt;
	}

	public String getLabelMktSub() {
		return labelMktSub;
	}

	public void setLabelMktSub(String labelMktSub) {
		this.labelMktSub = labelMktSub;
	}

	public String getLabelSearchfieldPlaceholder() {
		return labelSearchfieldPlaceholder;
	}

	public void setLabelSearchfieldPlaceholder(String labelSearchfieldPlaceholder) {
		this.labelSearchfieldPlaceholder = labelSearchfieldPlaceholder;
	}

	public String getLabelSearchHome() {
		return labelSearchHome;
	}

	public void setLabelSearchHome(String labelSearchHome) {
		this.labelSearchHome = labelSearchHome;
	}

	public String getLabelSearchDutyfree() {
		return labelSearchDutyfree;
	}

	public void setLabelSearchDutyfree(String labelSearchDutyfree) {
		this.labelSearchDutyfree = labelSearchDutyfree;
	}

	public String getLabelLoginHint() {
		return labelLoginHint;
	}

	public void setLabelLoginHint(String labelLoginHint) {
		this.labelLoginHint = labelLoginHint;
	}

	public String getLabelUserName() {
		return labelUserName;
	}

	public void setLabelUserName(String labelUserName) {
		this.labelUserName = labelUserName;
	}

	public String getLabelSetting() {
		return labelSetting;
	}

	public void setLabelSetting(String labelSetting) {
		this.labelSetting = labelSetting;
	}

	public String getLabelSettingTitle() {
		return labelSettingTitle;
	}

	public void setLabelSettingTitle(String labelSettingTitle) {
		this.labelSettingTitle = labelSettingTitle;
	}

	public String getLabelAppPush() {
		return labelAppPush;
	}

	public void setLabelAppPush(String labelAppPush) {
		this.labelAppPush = labelAppPush;
	}

	public String getLabelAppPushSub() {
		return labelAppPushSub;
	}

	public void setLabelAppPushSub(String labelAppPushSub) {
		this.labelAppPushSub = labelAppPushSub;
	}

	public String getLabelLocation() {
		return labelLocation;
	}

	public void setLabelLocation(String labelLocation) {
		this.labelLocation = labelLocation;
	}

	public String getLabelLocationSub() {
		return labelLocationSub;
	}

	public void setLabelLocationSub(String labelLocationSub) {
		this.labelLocationSub = labelLocationSub;
	}

	public String getLabelLogout() {
		return labelLogout;
	}

	public void setLabelLogout(String labelLogout) {
		this.labelLogout = labelLogout;
	}

	public String getLabelLogoutSub() {
		return labelLogoutSub;
	}

	public void setLabelLogoutSub(String labelLogoutSub) {
		this.labelLogoutSub = labelLogoutSub;
	}

	public String getLabelVersion() {
		return labelVersion;
	}

	public void setLabelVersion(String labelVersion) {
		this.labelVersion = labelVersion;
	}

	public String getLabelVersionSub() {
		return labelVersionSub;
	}

	public void setLabelVersionSub(String labelVersionSub) {
		this.labelVersionSub = labelVersionSub;
	}

	/**
	 * The agree and disagree texts for push, Mkt and location are independent columns, so reading
	 * one says nothing about whether its opposite was filled.
	 */
	public String getAlertPushDisagree() {
		return alertPushDisagree;
	}

	public void setAlertPushDisagree(String alertPushDisagree) {
		this.alertPushDisagree = alertPushDisagree;
	}

	public String getAlertMktAgree() {
		return alertMktAgree;
	}

	public void setAlertMktAgree(String alertMktAgree) {
		this.alertMktAgree = alertMktAgree;
	}

	public String getAlertMktDisagree() {
		return alertMktDisagree;
	}

	public void setAlertMktDisagree(String alertMktDisagree) {
		this.alertMktDisagree = alertMktDisagree;
	}

	public String getAlertLocationAgree() {
		return alertLocationAgree;
	}

	public void setAlertLocationAgree(String alertLocationAgree) {
		this.alertLocationAgree = alertLocationAgree;
	}

	public String getAlertLocationDisagree() {
		return alertLocationDisagree;
	}

	public void setAlertLocationDisagree(String alertLocationDisagree) {
		this.alertLocationDisagree = alertLocationDisagree;
	}

	public String getAlertLogout() {
		return alertLogout;
	}

	public void setAlertLogout(String alertLogout) {
		this.alertLogout = alertLogout;
	}

	/**
	 * labelPushBlank and labelPushDelete each have their own getter and column, and neither is
	 * computed from any other field.
	 */
	public String getLabelPushBlank() {
		return labelPushBlank;
	}

	public void setLabelPushBlank(String labelPushBlank) {
		this.labelPushBlank = labelPushBlank;
	}

	public String getLabelPushDelete() {
		return labelPushDelete;
	}

	public void setLabelPushDelete(String labelPushDelete) {
		this.labelPushDelete = labelPushDelete;
	}

	public String getLabelDetail() {
		return labelDetail;
	}

	public void setLabelDetail(String labelDetail) {
		this.labelDetail = labelDetail;
	}

}
