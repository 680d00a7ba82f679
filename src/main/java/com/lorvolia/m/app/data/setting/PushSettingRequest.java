package com.lorvolia.m.app.data.setting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's three push and location consents ("Y"/"N") as the settings request sends them.
 */
public class PushSettingRequest {

    private String pushYn;
    private String marketingPushYn;
    private String locationYn;

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }

    public void setMarketingPushYn(String marketingPushYn) {
        this.marketingPushYn = marketingPushYn;
    }

    public void setLocationYn(String locationYn) {
        this.locationYn = locationYn;
    }

    /** The form fields of the request; a consent not set is left out. */
    public Map<String, String> toParams() {
        Map<String, String> params = new LinkedHashMap<>();
        if (pushYn != null) {
            params.put("pushYn", pushYn);
        }
        if (marketingPushYn != null) {
            params.put("marketingPushYn", marketingPushYn);
        }
        if (locationYn != null) {
            params.put("locationYn", locationYn);
        }
        return params;
    }
}
