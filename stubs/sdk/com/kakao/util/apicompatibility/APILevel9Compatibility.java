/*
 * Stand-in for the Kakao SDK v1 (util), which no registry serves: the cookie helper for Android
 * API level 9 and later that APILevel21Compatibility (in src/main/java) extends. It expires cookies
 * of a URL by writing each one again with an empty value and a past expiry date, then writes the
 * cookie store out through CookieSyncManager (API 21 and later use CookieManager.flush instead).
 */
package com.kakao.util.apicompatibility;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.kakao.util.helper.log.Logger;

public class APILevel9Compatibility {

    private static final String EXPIRED = "=;expires=Thu, 18 Mar 2010 09:00:01 GMT;";

    /** Expires every cookie of the URL. */
    public void removeCookie(Context context, String url) {
        expireCookies(context, url, null);
    }

    /** Expires the cookies of the URL whose names start with cookievalue. */
    public void removeCookie(Context context, String url, String cookievalue) {
        expireCookies(context, url, cookievalue);
    }

    @SuppressWarnings("deprecation")
    private void expireCookies(Context context, String url, String namePrefix) {
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        String oldCookie = cm.getCookie(url);
        if (oldCookie == null) {
            return;
        }
        for (String c : oldCookie.split(";")) {
            Logger.d("++ currentCookie : " + c);
            String[] nameAndValue = c.split("=");
            if (nameAndValue.length == 0) {
                continue;
            }
            String name = nameAndValue[0].trim();
            if (namePrefix == null || name.startsWith(namePrefix)) {
                cm.setCookie(url, name + EXPIRED);
            }
        }
        CookieSyncManager.getInstance().sync();
    }
}
