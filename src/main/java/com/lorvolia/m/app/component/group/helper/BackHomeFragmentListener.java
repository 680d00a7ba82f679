/*
 * Callback that delivers a string result through onBackHome.
 */
package com.lorvolia.m.app.component.group.helper;

public interface BackHomeFragmentListener {
    void onBackHome(String result);
}
