/*
 * Fetches a topic's detail and, on success, posts the parsed TopicDetailResponse object itself on
 * BUS_COMPONENTS, marked LoadTopicDetail so listeners can tell it from other component responses.
 * The parameter map is the caller's own, held by reference. Failures post an exception event with
 * the server's code, or 1 for an unparsed reply, and network errors go to postNetworkException.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.CastBoardAction;
import com.lorvolia.m.app.component.group.model.TopicDetailResponse;

import java.io.IOException;
import java.util.Map;

public class CastDetailJob extends BaseHttpJob {

    private String mUrl;
    private Map<String, String> mParams;

    public CastDetailJob(String url, Map<String, String> params) {
        super(url, params);
        this.mUrl = url;
        this.mParams = params;
    }

    @Override
    public void run() {
        try {
            final String resp = getUrlConnector().connect(mUrl, mParams, "POST", null);
            log("CastDetailJob : " + resp);

            final TopicDetailResponse detailResponse = JSONParser.parse(resp,
                    TopicDetailResponse.class);

            boolean result = (detailResponse != null && detailResponse.isOK());
            if (result) {
                // The action is set on the same object just parsed, before it is posted, so
                // listeners always receive it tagged.
                detailResponse.setAction(CastBoardAction.LoadTopicDetail);
                EventBuses.BUS_COMPONENTS.post(detailResponse);
            } else {
                int errorCode = detailResponse == null ? 1
                        : detailResponse.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }
        } catch (IOException e) {
            super.postNetworkException();
        }
    }

}
