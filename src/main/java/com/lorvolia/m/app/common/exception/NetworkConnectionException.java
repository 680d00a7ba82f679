/*
 * Narrows BaseApplicationException to network failures without adding state. The no-argument form
 * defaults the code to NO_NETWORK_CONNECTION, which is 600.
 */
package com.lorvolia.m.app.common.exception;

public class NetworkConnectionException extends BaseApplicationException  {
	private static final long serialVersionUID = -2048341712161627687L;

	public NetworkConnectionException(int errorCode) {
		super(errorCode);
	}
	public NetworkConnectionException(int errorCode,String informMessage) {
		super(errorCode,informMessage);
	}

	public NetworkConnectionException() {
		super(NO_NETWORK_CONNECTION);
	}
}
