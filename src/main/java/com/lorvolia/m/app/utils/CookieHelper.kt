package com.lorvolia.m.app.utils

import android.content.Context
import android.webkit.CookieManager

/** The web pages' cookies, set on the API server's address (UrlConfig). */
object CookieHelper {
    fun setCookie(context: Context?, cookie: String) {
        CookieManager.getInstance().setCookie(UrlConfig.getBaseUrl(), cookie)
    }

    /** Every cookie of the WebViews goes (a sign-out). */
    fun clearCookies() {
        val manager = CookieManager.getInstance()
        manager.removeAllCookies(null)
        manager.removeSessionCookies(null)
        manager.flush()
    }

    /** Sets each "NAME=value" cookie on url, or on the API server's address when url is empty. */
    fun setCookies(url: String?, vararg cookies: String) {
        val target = if (url.isNullOrEmpty()) UrlConfig.getBaseUrl() else url
        cookies.forEach { CookieManager.getInstance().setCookie(target, it) }
        CookieManager.getInstance().flush()
    }

    /** The cookie of url that starts with prefix (e.g. "SESSION="), as "NAME=value", or "" when there is none. */
    fun getCookie(prefix: String, url: String?): String =
        CookieManager.getInstance().getCookie(url ?: UrlConfig.getBaseUrl())
            ?.split(";")?.map { it.trim() }?.firstOrNull { it.startsWith(prefix) } ?: ""
}
