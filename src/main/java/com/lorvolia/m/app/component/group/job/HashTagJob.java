/*
 * Fetches hashtags using the caller's parameter map, held by reference. The reply is parsed as a
 * HashTagResponse only to test isOK(); on success, config 4100 carries the raw text. A bad reply
 * posts an exception event with the server's code, or 1 if nothing parsed, and an IOException goes
 * to postNetworkException.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.io.IOException;
import java.util.Map;

public class HashTagJob extends BaseHttpJob {
    private String mUrl;
    private Map<String, String> mParams;

    public HashTagJob(String url, Map<String, String> params) {
        super(url, params);
        this.mUrl = url;
        this.mParams = params;
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(mUrl, mParams, "POST", null);
            HashTagResponse response;

            log("HashTagJob string: " + resp);
            // Parsing into HashTagResponse rather than a plain BaseResponse ties this job to the
            // hashtag reply shape, though only isOK() and the result code are read here.
            response = JSONParser.parse(resp, HashTagResponse.class);

            boolean result = (response != null) && response.isOK();
            if (result) {
                EventBuses.EventConfig config = new EventBuses.EventConfig();
                config.setConfigType(4100);
                config.setResponse(resp);
                EventBuses.BUS_CONFIG.post(config);
            } else {
                int errorCode = response == null ? 1 : response.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }

        } catch (IOException e) {
            super.postNetworkException();
        }

    }
}
