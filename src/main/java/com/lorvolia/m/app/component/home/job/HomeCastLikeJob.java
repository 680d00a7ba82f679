/*
 * Sends a like request for a cast shown on the home screen by POST and posts the raw reply on
 * BUS_CONFIG as type 4137 when it parses as an OK LikeResponse. Otherwise an error event goes on
 * BUS_EXCEPTION, with code 1 when parsing gave null.
 */
package com.lorvolia.m.app.component.home.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.LikeResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HomeCastLikeJob extends BaseHttpJob {
    /**
     * Filled with a copy of the caller's parameters, so later changes to their map do not change
     * this request.
     */
    private Map<String, String> params = new HashMap<String, String>();
    private String url;

    public HomeCastLikeJob(String url, Map<String, String> params) {
        super(url, params);
        this.url = new String(url);
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(this.url, this.params, "POST", null);
            log("CastLikeJob string: " + resp);

            LikeResponse verCheckResp = JSONParser.parse(resp, LikeResponse.class);

            log("CastLikeJob object json: " + verCheckResp);

            if (verCheckResp != null && verCheckResp.isOK()) {
                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                // 4137 keeps this reply apart from CastLikeJob's 4114 even though both parse a
                // LikeResponse.
                eventConfig.setConfigType(4137);
                eventConfig.setResponse(resp);
                EventBuses.BUS_CONFIG.post(eventConfig);
            } else {
                int i = verCheckResp == null ? 1 : verCheckResp.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(i));
            }
        } catch (IOException e) {
            // Only IOException from the connection is turned into a network exception event.
            super.postNetworkException();
        }
    }
}
