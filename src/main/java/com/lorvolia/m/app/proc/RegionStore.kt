package com.lorvolia.m.app.proc

import com.lorvolia.m.app.utils.AppHolder
import com.lorvolia.m.app.utils.CookieHelper
import com.pixplicity.easyprefs.library.Prefs

/** Keeps the chosen region and language for the web pages (their cookies) and the preferences. */
object RegionStore {
    fun saveRegionLang(regionCode: String?, langCode: String?) {
        Prefs.putString("SETTINGS_REGION", regionCode ?: "")
        Prefs.putString("SETTINGS_LANGUAGE", langCode ?: "")
        CookieHelper.setCookie(AppHolder.getContext(), "SETTINGS_REGION=" + (regionCode ?: ""))
        CookieHelper.setCookie(AppHolder.getContext(), "SETTINGS_LANGUAGE=" + (langCode ?: ""))
    }
}
