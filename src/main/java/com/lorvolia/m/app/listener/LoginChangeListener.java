package com.lorvolia.m.app.listener;

import com.lorvolia.m.app.model.user.UserPreference;

/**
 * Hears a change of the user's login (a login, a logout or another user name).
 */
public interface LoginChangeListener {
    void onLoginChanged(UserPreference userPreference);
}
