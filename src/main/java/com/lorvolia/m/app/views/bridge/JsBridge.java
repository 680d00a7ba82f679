package com.lorvolia.m.app.views.bridge;

import android.webkit.JavascriptInterface;

import com.lorvolia.m.app.activity.MainActivity;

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
}
