package com.lorvolia.m.app.component.mypage.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.mypage.model.ProfileDetailResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the logged-in user's profile (deviceKey, token, langCd). On success it posts config 4132
 * with the raw response. On failure it posts only an error event.
 */
public class ProfileDetailJob extends BaseHttpJob {
    private Map<String, String> params = new HashMap<String, String>();
    private String url;

    public ProfileDetailJob(Context context, String url, Map<String, String> params) {
        super(url, params);
        this.url = new String(url);

        // The params are copied, so the caller's later changes do not alter the request. A null
        // map is sent as empty.
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(this.url, this.params, "POST", null);
            log("ProfileDetailJob string: " + resp);

            ProfileDetailResponse profileResp = JSONParser.parse(resp, ProfileDetailResponse.class);

            if (profileResp != null && profileResp.isOK()) {
                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                eventConfig.setConfigType(4132);
                eventConfig.setResponse(resp);
                EventBuses.BUS_CONFIG.post(eventConfig);
            } else {
                // A response that cannot be parsed is reported as error code 1.
                int i = profileResp == null ? 1 : profileResp.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(i));
            }
        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
