/*
 * Holds the caller's parameter map by reference and sends it as a POST when run. The
 * server-failure path and the network path both end with the same config type as success, so a
 * listener on that type is notified once per normal run. To tell the outcomes apart, the listener
 * must check whether a response is attached.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.CasePresetResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Adds a preset. Success posts config 4121 with the raw response text; the parsed
 * CasePresetResponse only decides success. Failure posts an exception event followed by config
 * 4121 without a response.
 */
public class CastPresetAddJob extends BaseHttpJob {

    private String mUrl;
    private Map<String, String> mParams;

    public CastPresetAddJob(String url, Map<String, String> params) {
        super(url, params);
        this.mUrl = url;
        this.mParams = params;
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(mUrl, mParams, "POST", null);
            CasePresetResponse presetResp;

            log("CastPresetAddJob string: " + resp);
            presetResp = JSONParser.parse(resp, CasePresetResponse.class);
            log("CastPresetAddJob object json: " + presetResp);

            boolean result = (presetResp != null) && presetResp.isOK();
            if (result) {
                EventBuses.EventConfig config = new EventBuses.EventConfig();
                config.setConfigType(4121);
                config.setResponse(resp);
                EventBuses.BUS_CONFIG.post(config);
            } else {
                // Code 1 marks an unparsed reply; otherwise the server's result code is reported
                // before the closing config event.
                int errorCode = presetResp == null ? 1 : presetResp.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
                EventBuses.BUS_CONFIG.post(new EventBuses.EventConfig(4121));
            }

        } catch (IOException e) {
            super.postNetworkException();
            // Posting 4121 here as well keeps the listener's count at one config event per run,
            // even without any reply.
            EventBuses.BUS_CONFIG.post(new EventBuses.EventConfig(4121));
        }
    }
}
