/*
 * Clears WebView cookies for a URL through the shared CookieManager. Each method reads the URL's
 * cookie header, splits it on ';' and then on '=', writes every matching name back with an empty
 * value and an expiry in the past, and then flushes the store. One overload expires every cookie
 * for the URL. The other expires only cookies whose name starts with cookievalue.
 */
package com.kakao.util.apicompatibility;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import com.kakao.util.helper.log.Logger;

/**
 * The Android APIs of level 21 compatibility helper
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class APILevel21Compatibility extends APILevel9Compatibility
{

    @Override
    public void removeCookie( Context context, String url ) {
        CookieManager cm = CookieManager.getInstance();
        String oldCookie = cm.getCookie( url );
        // getCookie yields null when the URL holds no cookies; in that case nothing is written and
        // flush is not called.
        if ( oldCookie != null ) {
            String[] arrCookie = oldCookie.split( ";" );
            for ( String c : arrCookie ) {
                Logger.d( "++ currentCookie : " + c );
                String[] arrCookieParam = c.split( "=" );
                if ( arrCookieParam.length > 0 ) {
                    // Only the name survives. For " sid=abc", part 0 trims to "sid", so "sid=" is
                    // written with a past expiry, which removes the cookie.
                    c = arrCookieParam[ 0 ].trim() + "=;expires=Web, 18 Mar 2010 09:00:01 GMT;";
                    cm.setCookie( url, c );
                }
            }
            cm.flush();
        }
    }

    @Override
    public void removeCookie( Context context, String url, String cookievalue ) {

        CookieManager cm = CookieManager.getInstance();

        String oldCookie = cm.getCookie( url );

        if ( oldCookie != null ) {
            String[] arrCookie = oldCookie.split( ";" );
            for ( String c : arrCookie ) {
                Logger.d( "++ currentCookie : " + c );
                String[] arrCookieParam = c.split( "=" );
                if ( arrCookieParam.length > 0 ) {
                    // This is a prefix test, not equality, so a cookievalue of "tok" also expires
                    // a cookie named "token".
                    if ( arrCookieParam[ 0 ].trim().startsWith( cookievalue ) ) {
                        String arg = arrCookieParam[ 0 ].trim() + "=;expires=Web, 18 Mar 2010 09:00:01 GMT;";
                        cm.setCookie( url, arg );
                    }
                }
            }
            // flush writes the changed cookies to persistent storage; CookieManager offers it from
            // API level 21.
            cm.flush();
        }
    }
}
