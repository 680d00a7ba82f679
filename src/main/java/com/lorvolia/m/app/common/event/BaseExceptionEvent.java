/*
 * Wraps a BaseApplicationException in a plain event object for posting on an event bus, with a
 * factory for the common case of a code alone.
 */
package com.lorvolia.m.app.common.event;

import com.lorvolia.m.app.common.exception.BaseApplicationException;

public class BaseExceptionEvent {
	private BaseApplicationException exception;

	public BaseExceptionEvent(BaseApplicationException exception) {
		this.exception	= exception;
	}

	public BaseApplicationException getException() {
		return this.exception;
	}

	/**
	 * 오류코드만 갖은 event object생성.
	 */
	public static BaseExceptionEvent eventWithErrorCode(int errorCode) {
		// The inform message stays null, so only the error code travels with the event.
		return new BaseExceptionEvent(new BaseApplicationException(errorCode));
	}

}
