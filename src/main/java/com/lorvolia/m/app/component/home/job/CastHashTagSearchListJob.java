/*
 * Sends a hashtag cast search by POST and reports the outcome on the event buses. run parses the
 * reply as a CastListResponse and, on success, posts the raw reply on BUS_CONFIG with a type
 * chosen by whether the first page was requested. A failed or unparsable reply posts an error
 * event and also a config event of type 4104 carrying the raw reply.
 */
package com.lorvolia.m.app.component.home.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.exception.BaseApplicationException;
import com.lorvolia.m.app.common.exception.NetworkConnectionException;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.CastListResponse;

import java.util.Map;

public class CastHashTagSearchListJob extends BaseHttpJob {

    private String mUrl;
    private Map<String, String> mParams;

    public CastHashTagSearchListJob(String url, Map<String, String> params) {
        super(url, params);
        mUrl = url;
        mParams = params;
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(mUrl, mParams, "POST", null);
            CastListResponse response = JSONParser.parse(resp, CastListResponse.class);

            log("CastListResponse : " + response);

            if (response != null && response.isOK()) {
                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                // pageNum "1" gives 4130; any other value, a missing one included, gives 4103,
                // which CastListJob also uses for later pages.
                if("1".equals(mParams.get("pageNum"))) {
                    eventConfig.setConfigType(4130);
                }else{
                    eventConfig.setConfigType(4103);
                }
                eventConfig.setResponse(resp);
                EventBuses.BUS_CONFIG.post(eventConfig);
            } else {
                // A reply that fails to parse is reported as error code 1, otherwise the server's
                // result code is used.
                int i = response == null ? 1 : response.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(i));

                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                eventConfig.setConfigType(4104);
                eventConfig.setResponse(resp);
                EventBuses.BUS_CONFIG.post(eventConfig);
            }
        } catch (Exception e) {
            // Every Exception ends here, including parse errors and a null params map, and each is
            // reported as a network exception.
            super.postNetworkException();
        }
    }

    /**
     * Wraps an error code in a NetworkConnectionException and posts it on the exception bus; run
     * does not call it.
     */
    void postErrorEvent(int errorCode) {
        BaseApplicationException exception = new NetworkConnectionException(errorCode);
        EventBuses.BUS_EXCEPTION.post(new BaseExceptionEvent(exception));
    }
}
