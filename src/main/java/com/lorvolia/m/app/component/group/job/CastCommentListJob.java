/*
 * Loads a page of comments and posts the parsed TopicCommentResponse itself on BUS_COMPONENTS,
 * tagged with whether it is a first page or a continuation. The caller's parameter map is kept by
 * reference, not copied, so entries the caller adds before run() are both sent and checked. A bad
 * reply posts an exception event, and an IOException is reported through postNetworkException.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.CastBoardAction;
import com.lorvolia.m.app.component.group.model.TopicCommentResponse;

import java.io.IOException;
import java.util.Map;

public class CastCommentListJob extends BaseHttpJob {

    private String mUrl;
    private Map<String, String> mParams;

    public CastCommentListJob(String url, Map<String, String> params) {
        super(url, params);
        this.mUrl = url;
        // run() calls containsKey on this map after a good reply, so it must not be null.
        this.mParams = params;
    }

    @Override
    public void run() {
        try {
            final String resp = getUrlConnector().connect(mUrl, mParams, "POST", null);

            TopicCommentResponse commentResponse = JSONParser.parse(resp,
                    TopicCommentResponse.class);
            boolean result = (commentResponse != null && commentResponse.isOK());
            if (result) {
                // a "lid" parameter means the request pages on from a previous comment
                if (mParams.containsKey("lid")) {
                    log("CastCommentListJob write more " + resp);
                    // The presence of the "lid" key alone decides, whatever its value; without the
                    // key the response is tagged CommentList.
                    commentResponse.setAction(CastBoardAction.MoreCommentList);
                } else {
                    log("CastCommentListJob write " + resp);
                    commentResponse.setAction(CastBoardAction.CommentList);
                }
                EventBuses.BUS_COMPONENTS.post(commentResponse);
            } else {
                // Error code 1 when the reply parsed to null, otherwise the server's result code.
                int errorCode = commentResponse == null ? 1 : commentResponse.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }
        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
