package com.lorvolia.m.app.common.helper;

import android.app.Activity;

import com.fingerpush.android.FingerPushManager;
import com.fingerpush.android.NetworkUtility;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.di.modules.AppModule;

import org.json.JSONObject;

import javax.inject.Inject;

import callback.PermissionCallback;

/**
 * Runtime permissions and the user's logout for the Java views (imported also as
 * data.service.PermissionChecker).
 */
public class PermissionChecker {

    private final AppModule appModule;
    private final RealmManager realmManager;

    @Inject
    public PermissionChecker(AppModule appModule, RealmManager realmManager) {
        this.appModule = appModule;
        this.realmManager = realmManager;
    }

    /**
     * Asks for the permissions not granted yet; the callback hears true when all are granted
     * (at once when they already are).
     */
    public void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        appModule.requestPermissions(activity, permissions, true, callback);
    }

    /**
     * Logs the stored user out: the web session token, the user type and name are cleared and
     * the push identity is removed. onDone, when given, runs after.
     */
    public void logout(Runnable onDone) {
        realmManager.executeTransaction(realm -> {
            UserInfo user = realm.where(UserInfo.class).findFirst();
            if (user != null) {
                user.setUserToken("");
                user.setUserType(UserInfo.USERTYPE_LOGOUT);
                user.setUsername("");
            }
        });
        FingerPushManager.getInstance(null).removeIdentity(new NetworkUtility.ObjectListener() {
            @Override
            public void onComplete(String code, String message, JSONObject result) {
            }

            @Override
            public void onError(String code, String message) {
            }
        });
        if (onDone != null) {
            onDone.run();
        }
    }
}
