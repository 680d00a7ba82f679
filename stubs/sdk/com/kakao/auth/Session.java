/*
 * Stand-in for the Kakao SDK v1 (auth), which no registry serves: the Kakao login session. No
 * Kakao account is connected on this device and the stand-in cannot reach Kakao, so no session
 * is ever open: there is no stored token to open implicitly, and an explicit open reports
 * onSessionOpenFailed to every added callback. No network.
 */
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new CopyOnWriteArrayList<ISessionCallback>();

    private Session() {
    }

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Opens the session from a stored token without asking the user. Returns false: no token is
     * stored, so the caller has to ask the user to log in.
     */
    public boolean checkAndImplicitOpen() {
        return false;
    }

    /**
     * Starts a login of the given type. No Kakao account can be reached from here, so every added
     * callback gets onSessionOpenFailed at once, on the calling thread.
     */
    public void open(AuthType authType, Activity activity) {
        KakaoException exception = new KakaoException(
                "Kakao login (" + authType + ") failed: no Kakao account is connected");
        for (ISessionCallback callback : callbacks) {
            callback.onSessionOpenFailed(exception);
        }
    }

    /** This app uses the normal (not the project) login. */
    public boolean isProjectLogin() {
        return false;
    }

    /** The login types the session accepts: all of them. */
    public AuthType[] getAuthTypes() {
        return AuthType.values();
    }

    /**
     * Hands an activity result to the session. Returns false: the session starts no login
     * activity, so no result is its own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
