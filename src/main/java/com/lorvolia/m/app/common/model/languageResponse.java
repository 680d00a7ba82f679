/*
 * Server response for one language: the Language description, a string table, status labels,
 * preset messages and category data built from string maps. Setters store the given references and
 * getters return them as they are, so changes made through a returned map show up in this object.
 */
package com.lorvolia.m.app.common.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class languageResponse extends BaseResponse {
	private Language language;
	private Map<String,String> strings;
	private Map<String,String> status;
	private Map<String,String> presetMessage;
	/**
	 * Each category is a LinkedHashMap, which keeps entry order as inserted.
	 */
	private List<LinkedHashMap<String,String>> categoryList;
	/**
	 * Maps a key to its list of ordered status entries; LinkedHashMap keeps both the keys and the
	 * entries within each map in insertion order.
	 */
	private LinkedHashMap<String, List<LinkedHashMap<String,String>>> categoryStatusList;

	/**
	 * Builds the same shape as the Lombok toString in the sibling classes. It reads every field
	 * through its getter and includes super.toString for the BaseResponse part.
	 */
	@Override
	public String toString() {
		return "languageResponse(super=" + super.toString() + ", language=" + getLanguage() + ", strings=" + getStrings() + ", status=" + getStatus() + ", presetMessage=" + getPresetMessage() + ", categoryList=" + getCategoryList() + ", categoryStatusList=" + getCategoryStatusList() + ")";
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public Map<String,String> getStrings() {
		return strings;
	}

	public void setStrings(Map<String,String> strings) {
		this.strings = strings;
	}

	public Map<String,String> getStatus() {
		return status;
	}

	public void setStatus(Map<String,String> status) {
		this.status = status;
	}

	public Map<String,String> getPresetMessage() {
		return presetMessage;
	}

	public void setPresetMessage(Map<String,String> presetMessage) {
		this.presetMessage = presetMessage;
	}

	public List<LinkedHashMap<String,String>> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<LinkedHashMap<String,String>> categoryList) {
		this.categoryList = categoryList;
	}

	public LinkedHashMap<String, List<LinkedHashMap<String,String>>> getCategoryStatusList() {
		return categoryStatusList;
	}

	public void setCategoryStatusList(LinkedHashMap<String, List<LinkedHashMap<String,String>>> categoryStatusList) {
		this.categoryStatusList = categoryStatusList;
	}
}
