package com.lorvolia.m.app.views.common;

import androidx.fragment.app.FragmentManager;

/**
 * A popup the main screen shows over itself by a tag.
 */
public interface PopupView {
    void show(FragmentManager manager, String tag);
}
