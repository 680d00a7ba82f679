package com.lorvolia.m.app.network.repository;

import com.google.gson.JsonObject;
import com.lorvolia.m.app.data.service.ApiService;
import com.lorvolia.m.app.network.UrlBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;

/**
 * Sends the settings panel's changes to the API server.
 */
public class SettingRepository {

    private final ApiService apiService;
    private final UrlBuilder urlBuilder;

    @Inject
    public SettingRepository(ApiService apiService, UrlBuilder urlBuilder) {
        this.apiService = apiService;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Stores the device's consents (pushYn, marketingPushYn, locationYn of params) for the device
     * and the logged-in user ("" when logged out).
     */
    public void requestSetDeviceSetting(String deviceId, String userId, Map<String, String> params) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("deviceId", deviceId == null ? "" : deviceId);
        form.put("userId", userId == null ? "" : userId);
        form.put("osType", "AOS");
        form.putAll(params);
        apiService.post(JsonObject.class, urlBuilder.getDeviceSettingUrl(), form,
                (requestId, status, response) -> Logger.debug("device setting " + status + " " + response));
    }
}
