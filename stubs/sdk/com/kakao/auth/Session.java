/*
 * Stand-in for the Kakao SDK v1 (auth), which no registry serves: the Kakao login session. An
 * explicit open asks the user in a dialog whether to log in with the Kakao account of this device;
 * on "Log in" it gets a token from the login server ({kakao_api_url}/oauth/token, see
 * com.kakao.network.KakaoHttp), on "Cancel" the open fails. The token is kept in the app's
 * preferences, so a later implicit open finds it. The added callbacks hear the outcome on the main
 * thread.
 */
package com.kakao.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.kakao.network.ErrorResult;
import com.kakao.network.KakaoHttp;
import com.kakao.util.exception.KakaoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {

    private static final String PREFS = "com.kakao.token.KakaoSessionStorage";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new CopyOnWriteArrayList<ISessionCallback>();
    private Context appContext;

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
     * Opens the session from a stored token without asking the user. True when a token is stored
     * (the callbacks then hear onSessionOpened); false when the user has to log in.
     */
    public boolean checkAndImplicitOpen() {
        if (getAccessToken() == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ISessionCallback callback : callbacks) {
                    callback.onSessionOpened();
                }
            }
        });
        return true;
    }

    /** Starts a login of the given type: the login dialog shows on the activity. */
    public void open(final AuthType authType, Activity activity) {
        appContext = activity.getApplicationContext();
        new AlertDialog.Builder(activity)
                .setTitle("Kakao")
                .setMessage("Log in with the Kakao account of this device (" + authType + ")?")
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestToken();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        failed(new KakaoException("the user cancelled the Kakao login"));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        failed(new KakaoException("the user cancelled the Kakao login"));
                    }
                })
                .show();
    }

    private void requestToken() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("grant_type", "authorization_code");
        params.put("client_id", appContext.getPackageName());
        params.put("code", UUID.randomUUID().toString());
        KakaoHttp.post(KakaoHttp.url(appContext, "/oauth/token"), null, params, null, new KakaoHttp.Answer() {
            @Override
            public void onOk(JSONObject answer) throws JSONException {
                prefs().edit().putString(KEY_ACCESS_TOKEN, answer.getString("access_token")).apply();
                for (ISessionCallback callback : callbacks) {
                    callback.onSessionOpened();
                }
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                failed(new KakaoException("Kakao login refused: " + errorResult));
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                failed(new KakaoException("Kakao login failed: " + errorResult));
            }
        });
    }

    private void failed(KakaoException exception) {
        for (ISessionCallback callback : callbacks) {
            callback.onSessionOpenFailed(exception);
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The application context of the last open, or null before any. */
    public Context getContext() {
        return appContext;
    }

    /** The token of the open session, or null. */
    public String getAccessToken() {
        return appContext == null ? null : prefs().getString(KEY_ACCESS_TOKEN, null);
    }

    /** Closes the session: the stored token is dropped. */
    public void close() {
        if (appContext != null) {
            prefs().edit().remove(KEY_ACCESS_TOKEN).apply();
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
     * Hands an activity result to the session. Returns false: the login runs in a dialog, not in
     * an activity, so no result is its own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
