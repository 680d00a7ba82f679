package com.lorvolia.m.app.network;

import android.net.Uri;

import com.lorvolia.m.app.utils.UrlConfig;

import javax.inject.Inject;

/**
 * The addresses of the API server's calls made by the Java views.
 */
public class UrlBuilder {

    @Inject
    public UrlBuilder() {
    }

    private String base() {
        String base = UrlConfig.INSTANCE.getBaseUrl();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The slide menu's tree for a country and language. */
    public String getMenuListUrl(String countryCode, String languageCode) {
        return base() + "/api/open/retrieveMenuList?countryCode=" + Uri.encode(countryCode == null ? "" : countryCode)
                + "&langCode=" + Uri.encode(languageCode == null ? "" : languageCode);
    }

    /** Stores the device's push and location consents. */
    public String getDeviceSettingUrl() {
        return base() + "/api/open/updateDeviceSetting";
    }
}
