/*
 * Carries one push notification's id, message, link file path, content type and related
 * ApplicationComponent, with getters, setters and a readable toString. The fields have package
 * access and no initializer, so they start as null and classes in this package can also set them
 * directly, bypassing the setters.
 */
package com.lorvolia.m.app.component.notification;

import com.lorvolia.m.app.common.model.ApplicationComponent;

public class NotificationPayload {

	/**
	 * Evaluates to this class's fully qualified name, giving a fixed string constant tied to this
	 * type.
	 */
	public static final String INTENT_EXTRA = NotificationPayload.class.getName();

	/**
	 * 푸쉬 알림 고유 번호
	 */
	String id;

	/**
	 * 푸쉬 알림 메시지
	 */
	String message;

	/**
	 * 알림에 해당하는 링크 파일 경로
	 */
	String linkFilePath;

	/**
	 * 알림에 해당하는 콘텐츠 타입
	 */
	String contentType;

	/**
	 * 푸쉬 알림 기반을 만든 컴포넌트
	 */
	ApplicationComponent component;

	@Override
	public String toString() {
		// Reads each value through its getter; a null field prints as the text null rather than
		// throwing.
		return "NotificationPayload(id=" + this.getId() + ", message=" + this.getMessage() + ", linkFilePath="
				+ this.getLinkFilePath() + ", contentType=" + this.getContentType() + ", component="
				+ this.getComponent() + ")";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLinkFilePath() {
		return linkFilePath;
	}

	public void setLinkFilePath(String linkFilePath) {
		this.linkFilePath = linkFilePath;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public ApplicationComponent getComponent() {
		return component;
	}

	public void setComponent(ApplicationComponent component) {
		this.component = component;
	}

}
