/*
 * Posts the stored parameters to the url when run, parses the reply as a version check response
 * and reports the result on event buses. Success posts config event 4099 with the raw reply
 * string. A reply that fails to parse posts exception code 1, a non-OK reply posts its own result
 * code, and an IOException falls back to the base job's network exception.
 */
package com.lorvolia.m.app.component.setting.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.setting.model.VersionCheckResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VersionCheckJob extends BaseHttpJob {

    private Context context;
    private String url;
    private Map<String, String> params = new HashMap<String, String>();

    public VersionCheckJob(Context context, String url, Map<String, String> params) {
        super(url, params);
        this.context = context;
        this.url = new String(url);
        // A null params map is allowed and leaves the request with no parameters.
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String str = this.getUrlConnector().connect(this.url, this.params, "POST", null);

            log("app version check string: " + str);
            VersionCheckResponse Resp = JSONParser.parse(str, VersionCheckResponse.class);

            log("app version check object json: " + Resp);

            // The null check must come first, because isOK can only be called on a parsed object.
            if (Resp != null && Resp.isOK()) {

                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                eventConfig.setConfigType(4099);

                eventConfig.setResponse(str);
                EventBuses.BUS_CONFIG.post(eventConfig);
            } else {
                int errorCode = 0;
                if (Resp == null) {
                    errorCode = 1;
                } else {
                    errorCode = Resp.getResultCode();
                }
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }

        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
