package com.lorvolia.m.app.beans.notice;

import javax.inject.Inject;

/**
 * The notices the user has seen, injected into the main screen and the booking tab. Neither reads
 * it yet: the last notice seen is kept in Prefs "last_notice", which the booking tab compares with
 * the server's notices to flag new ones.
 */
public class CheckedNotice {

	@Inject
	public CheckedNotice() {
	}
}
