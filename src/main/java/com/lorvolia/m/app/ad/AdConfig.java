package com.lorvolia.m.app.ad;

import com.lorvolia.m.app.utils.UrlConfig;

import javax.inject.Inject;

/**
 * Where the app's ads lead: an ad link that is a path ("/app/...") is a page of the web host.
 */
public class AdConfig {

    @Inject
    public AdConfig() {
    }

    /** The full address of an ad link. */
    public String resolve(String linkUrl) {
        if (linkUrl == null || linkUrl.isEmpty() || linkUrl.contains("://")) {
            return linkUrl;
        }
        return UrlConfig.INSTANCE.getWebUrl() + (linkUrl.startsWith("/") ? "" : "/") + linkUrl;
    }
}
