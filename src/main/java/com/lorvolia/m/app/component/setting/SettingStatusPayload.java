/*
 * Holds three on/off flags for mail, conversation and message notifications, each with a getter
 * and setter, plus a toString that lists all three. No field has an initializer, so a new instance
 * reports every flag as false until it is set.
 */
package com.lorvolia.m.app.component.setting;

/**
 * <P>
 * 푸시기능 설정여부에 대한 데이터값을 결정
 * </p>
 */
public class SettingStatusPayload {

	private boolean isMailNotificationEnabled;

	private boolean isConversationNotificationEnabled;

	private boolean isMessagesNotificationEnabled;

	/**
	 * Builds the text through the getters, so it shows each flag's current value.
	 */
	@Override
	public String toString() {
		return "SettingStatusPayload(isMailNotificationEnabled=" + this.isMailNotificationEnabled()
				+ ", isConversationNotificationEnabled=" + this.isConversationNotificationEnabled()
				+ ", isMessagesNotificationEnabled=" + this.isMessagesNotificationEnabled() + ")";
	}

	/**
	 * Getters keep the is prefix and setters drop it, the usual JavaBean naming for boolean
	 * properties.
	 */
	public boolean isMailNotificationEnabled() {
		return isMailNotificationEnabled;
	}

	public void setMailNotificationEnabled(boolean isMailNotificationEnabled) {
		this.isMailNotificationEnabled = isMailNotificationEnabled;
	}

	public boolean isConversationNotificationEnabled() {
		return isConversationNotificationEnabled;
	}

	public void setConversationNotificationEnabled(boolean isConversationNotificationEnabled) {
		this.isConversationNotificationEnabled = isConversationNotificationEnabled;
	}

	public boolean isMessagesNotificationEnabled() {
		return isMessagesNotificationEnabled;
	}

	public void setMessagesNotificationEnabled(boolean isMessagesNotificationEnabled) {
		this.isMessagesNotificationEnabled = isMessagesNotificationEnabled;
	}

}
