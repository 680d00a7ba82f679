/*
 * Defines a checked exception that carries an integer error code and an optional inform message.
 * Lombok generates the getters, setters and toString for both fields.
 */
package com.lorvolia.m.app.common.exception;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class BaseApplicationException extends Exception {
	private static final long serialVersionUID = -6821108372721591570L;

	/**
	 * ErrorCodeHelper matches these two codes to pick localized network messages, with English
	 * fallbacks when the lookup is empty.
	 */
	public static final int NETWORK_CONNECTION_ERROR	= 404;
	public static final int NO_NETWORK_CONNECTION		= 600;

	@Getter @Setter private int errorCode;
	@Getter @Setter String informMessage;



	public BaseApplicationException(int errorCode) {
		this.errorCode	= errorCode;
	}
	public BaseApplicationException(int errorCode,String informMessage) {
		this.errorCode	= errorCode;
		this.informMessage = informMessage;
	}

}
