/*
 * One entry of a region's languageMapList: a code plus its title in Korean and in English. All
 * three are strings set by plain setters and are null until set.
 */
package com.lorvolia.m.app.beans.region;

/**
 * A language of a region.
 */
public class LanguageMap {

	private String langCode;
	private String langTitleKor;
	private String langTitleEng;

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public String getLangTitleKor() {
		return langTitleKor;
	}

	public void setLangTitleKor(String langTitleKor) {
		this.langTitleKor = langTitleKor;
	}

	public String getLangTitleEng() {
		return langTitleEng;
	}

	public void setLangTitleEng(String langTitleEng) {
		this.langTitleEng = langTitleEng;
	}

}
