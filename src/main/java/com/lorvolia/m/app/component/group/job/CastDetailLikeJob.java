/*
 * Sends a like request with a copy of the parameters. The parsed LikeResponse serves only to
 * decide success; on success, listeners get config 4151 holding the raw reply text, not the parsed
 * object. A failed or unparseable reply posts an exception event, and an IOException goes to
 * postNetworkException. No config event follows a failure.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.LikeResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastDetailLikeJob extends BaseHttpJob {

    private String url;
    private Map<String, String> params = new HashMap<String, String>();

    public CastDetailLikeJob(String url, Map<String, String> params) {
        super(url, params);
        // A null url throws NullPointerException here; null params are allowed and leave the
        // copied map empty.
        this.url = new String(url);

        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(url, params, "POST", null);

            LikeResponse verCheckResp;

            log("CastLikeJob string: " + resp);
            verCheckResp = JSONParser.parse(resp, LikeResponse.class);
            log("CastLikeJob object json: " + verCheckResp);

            boolean result = (verCheckResp != null) && verCheckResp.isOK();
            if (result) {
                EventBuses.EventConfig config = new EventBuses.EventConfig();
                config.setConfigType(4151);
                config.setResponse(resp);
                EventBuses.BUS_CONFIG.post(config);
            } else {
                // 1 replaces the result code when parsing gave null.
                int errorCode = verCheckResp == null ? 1 : verCheckResp
                        .getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }

        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
