package com.lorvolia.m.app.views.bridge;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.beans.webview.WebViewGa4;
import com.lorvolia.m.app.proc.ProcFA;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import analytics.AnalyticsHolder;
import logging.Logger;

/**
 * The main screen's web pages call the app through this object, window.android (added by the
 * WebView wrapper). Each call runs on the screen's main thread, where the screen does the work.
 */
public class JsBridge {

    private final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    private void run(Runnable job) {
        if (!activity.isFinishing()) activity.runOnUiThread(job);
    }

    /** Opens a member page (MYPG my page, SCRQ subscription) through the token gate. */
    @JavascriptInterface
    public void moveWithToken(String type) {
        run(() -> activity.moveWithToken(type));
    }

    /** Posts the single sign-on token check, then the page goes on to redirectUrl. */
    @JavascriptInterface
    public void checkToken(String redirectUrl) {
        run(() -> activity.checkToken(redirectUrl));
    }

    @JavascriptInterface
    public void setSsoTokenId(String ssoTokenId) {
        run(() -> activity.setSsoTokenId(ssoTokenId == null ? "" : ssoTokenId));
    }

    /** The member signed out: cookies, session and the stored user type are reset. */
    @JavascriptInterface
    public void clearSession() {
        run(activity::clearSession);
    }

    @JavascriptInterface
    public void moveToHome() {
        run(activity::moveToHome);
    }

    /** Back to the native screens (the page's own close button). */
    @JavascriptInterface
    public void closeWebView() {
        run(() -> activity.switchToNative(true));
    }

    @JavascriptInterface
    public void goBack() {
        run(activity::goBackInWebView);
    }

    /** The passport reader; its result comes back as setPassportData(json). */
    @JavascriptInterface
    public void openOcr(String encGuestId) {
        run(() -> activity.openOcr(encGuestId == null ? "" : encGuestId));
    }

    @JavascriptInterface
    public void shareText(String text) {
        run(() -> activity.shareText(text));
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        run(() -> activity.openBrowser(url));
    }

    @JavascriptInterface
    public void showNotificationPod() {
        run(activity::showNotificationPod);
    }

    /** Full brightness while a boarding pass or the guest list is shown. */
    @JavascriptInterface
    public void setFullBrightness(boolean fullScreen) {
        run(() -> activity.setFullBrightness(fullScreen));
    }

    @JavascriptInterface
    public void autoLogin(String userToken) {
        run(() -> activity.autoLogin(userToken == null ? "" : userToken));
    }

    @JavascriptInterface
    public void sendAccessToken(String accessToken) {
        run(() -> activity.sendAccessToken(accessToken));
    }

    @JavascriptInterface
    public void requestMemberInfo() {
        run(activity::requestMemberInfo);
    }

    @JavascriptInterface
    public void refreshData() {
        run(activity::refreshData);
    }

    @JavascriptInterface
    public void bioAuthAvailYn() {
        run(activity::sendBioAuthAvailable);
    }

    @JavascriptInterface
    public void bioAuthSetupYn() {
        run(activity::sendBioAuthSetup);
    }

    @JavascriptInterface
    public void requestBioAuth() {
        run(activity::requestBioAuth);
    }

    @JavascriptInterface
    public void showBioLoginDialog() {
        run(activity::showBioLoginDialog);
    }

    @JavascriptInterface
    public void updateBioLogin(String bioYN, String autoLoginYN) {
        run(() -> activity.updateBioLogin(bioYN, autoLoginYN));
    }

    /** Selects a bottom tab: 0 booking, 1 my booking, 2 check-in, 3 departures/arrivals, 4 service. */
    @JavascriptInterface
    public void selectFloatingMenu(int tab) {
        run(() -> {
            activity.switchToNative(true);
            activity.selectFloatingMenu(tab);
        });
    }

    @JavascriptInterface
    public void updateSetting(int code) {
        run(() -> activity.updateSetting(code));
    }

    @JavascriptInterface
    public void setNewMessage(boolean show) {
        run(() -> activity.setNewMessage(show));
    }

    @JavascriptInterface
    public void setMediaGestureRequired(boolean enable) {
        run(() -> activity.setMediaGestureRequired(enable));
    }

    @JavascriptInterface
    public void showSearchAlert() {
        run(activity::showSearchAlert);
    }

    @JavascriptInterface
    public void hideChatbotButton() {
        run(activity::hideChatbotButton);
    }

    @JavascriptInterface
    public void fillSavedUserId() {
        run(activity::fillSavedUserId);
    }

    /**
     * The member facts the page reports for analytics (a WebViewGa4 JSON object): kept as UP_DATA,
     * which each GA4 event of the page reads.
     */
    @JavascriptInterface
    public void setGA4UserData(String json) {
        Prefs.putString("UP_DATA", json == null ? "" : json);
        try {
            AnalyticsHolder.INSTANCE.setWebViewGa4(new Gson().fromJson(json, WebViewGa4.class));
        } catch (RuntimeException e) {
            Logger.error(e);
        }
    }

    /** A GA4 event of the page: its name and parameters (a JSON object of texts), sent with the visit's parameters. */
    @JavascriptInterface
    public void sendGA4Event(String eventName, String params) {
        run(() -> {
            Bundle bundle = new Bundle();
            try {
                JSONObject json = new JSONObject(params == null || params.isEmpty() ? "{}" : params);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, json.optString(key));
                }
            } catch (JSONException e) {
                Logger.error(e);
            }
            if (activity.getUserInfo() != null) {
                ProcFA.INSTANCE.sendGA4Event(eventName, bundle, activity, activity.getUserInfo());
            }
        });
    }
}
