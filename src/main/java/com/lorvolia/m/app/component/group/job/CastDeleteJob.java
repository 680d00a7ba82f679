/*
 * Deletes an item by POSTing a private copy of the parameters and reports the result on the buses
 * rather than returning it. A non-null BaseResponse whose isOK() is true posts config 4117 with
 * the raw reply text. Other replies post an exception event, and an IOException is handed to
 * postNetworkException. No config event follows a failure.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastDeleteJob extends BaseHttpJob {

    private String url;
    private Map<String, String> params = new HashMap<String, String>();

    public CastDeleteJob(String url, Map<String, String> params) {
        super(url, params);
        // url must be non-null, because new String(url) throws NullPointerException; a null params
        // map is accepted and sends nothing extra.
        this.url = new String(url);

        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(url, params, "POST", null);
            BaseResponse Resp;

            log("CastDeleteJob string: " + resp);
            Resp = JSONParser.parse(resp, BaseResponse.class);
            log("CastDeleteJob object json: " + Resp);

            boolean result = (Resp != null) && Resp.isOK();
            if (result) {
                EventBuses.EventConfig config = new EventBuses.EventConfig();
                config.setConfigType(4117);
                config.setResponse(resp);
                EventBuses.BUS_CONFIG.post(config);
            } else {
                // Code 1 means the reply could not be parsed; otherwise the server's result code
                // goes out.
                int errorCode = Resp == null ? 1 : Resp.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }

        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
