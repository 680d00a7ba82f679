/*
 * Callback receiving the inflated link card when a custom layout is set.
 */
package com.lorvolia.m.app.component.group.helper;

import android.view.View;

public interface UnderKeyboardLinkListener {
    public void onLinkBack(View view);
}
