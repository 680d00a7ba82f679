/*
 * Callback that delivers a string result through onBackLink.
 */
package com.lorvolia.m.app.component.group.helper;

public interface BackLinkListener {
    void onBackLink(String result);
}
