/*
 * Stand-in for the AdBrix Remastered attribution SDK (com.igaworks.v2.core), which no registry
 * serves. It keeps what the app sets (push icon style, deep-link listener, logged-in user, upload
 * intervals); there is no attribution server, so no deferred deep link ever arrives and events
 * are only counted.
 */
package com.igaworks.v2.core;

import android.app.Activity;
import android.content.Context;

public class AdBrixRm {

    public interface DeeplinkListener {
        void onReceiveDeeplink(String deeplink);
    }

    public enum AdBrixEventUploadCountInterval { MIN, NORMAL, MAX }

    public enum AdBrixEventUploadTimeInterval { MIN, NORMAL, MAX }

    private static DeeplinkListener deeplinkListener;
    private static String userId = "";
    private static boolean inAppMessagePaused;
    private static int events;

    public static void setPushIconStyle(Context context, String smallIcon, String largeIcon, int color) {
    }

    public static void setDeeplinkListener(DeeplinkListener listener) {
        deeplinkListener = listener;
    }

    public static DeeplinkListener getDeeplinkListener() {
        return deeplinkListener;
    }

    public static void pauseInAppMessage() {
        inAppMessagePaused = true;
    }

    public static void login(String id) {
        userId = id == null ? "" : id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void deeplinkEvent(Activity activity) {
        events++;
    }

    public static void setEventUploadCountInterval(AdBrixEventUploadCountInterval interval) {
    }

    public static void setEventUploadTimeInterval(AdBrixEventUploadTimeInterval interval) {
    }

    static void event() {
        events++;
    }

    public static int getEventCount() {
        return events;
    }
}
