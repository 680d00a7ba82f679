package com.lorvolia.m.app.utils

import android.content.Context
import android.webkit.CookieManager

/** The web pages' cookies, set on the API server's address (UrlConfig). */
object CookieHelper {
    fun setCookie(context: Context?, cookie: String) {
        CookieManager.getInstance().setCookie(UrlConfig.getBaseUrl(), cookie)
    }
}
