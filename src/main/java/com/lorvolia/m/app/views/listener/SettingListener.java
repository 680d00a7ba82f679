package com.lorvolia.m.app.views.listener;

import com.lorvolia.m.app.model.PushEvent;

/**
 * A panel that follows its screen's resume and pause and hears the server's answers.
 */
public interface SettingListener {
    void onResume();

    void onPause();

    void onEvent(PushEvent event);
}
