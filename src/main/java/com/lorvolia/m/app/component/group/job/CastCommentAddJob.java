/*
 * Copies the comment's parameters and attachments when built and, when run, uploads them in one
 * multipart POST whose reply decides which events go out. Parsing into a BaseResponse serves only
 * the success test; listeners on success receive the unparsed reply text. Whether the server or
 * the network fails, the failure report comes before the single closing config event, so each
 * normal run ends with exactly one post on BUS_CONFIG.
 */
package com.lorvolia.m.app.component.group.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.Attachment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Sends a comment with its attachments as a multipart POST. Success posts config type 4101 with
 * the raw response text. Failure, of the server or the network, posts an exception event
 * followed by config 4133.
 */
public class CastCommentAddJob extends BaseHttpJob {

    private String mUrl;
    private Context mContext;
    private Map<String, String> mParams = new HashMap<String, String>();
    /**
     * Package-private; holds the caller's attachments in their original order and is what
     * connectMultipart receives.
     */
    List<Attachment> mAttachments = new ArrayList<Attachment>();

    public CastCommentAddJob(Context context, String url, Map<String, String> basicParams,
                             List<Attachment> attachments) {
        super(url, basicParams);
        this.mUrl = url;
        this.mContext = context;
        // A null basicParams throws NullPointerException here, whereas null attachments are
        // tolerated and give an upload without files.
        mParams.putAll(basicParams);

        if (attachments != null) {
            this.mAttachments.addAll(attachments);
        }
        log("all mUrl : " + mUrl);

    }

    @Override
    public void run() {
        try {
            final String resp = getUrlConnector().connectMultipart(mUrl, mParams, "POST",
                    mContext, mAttachments);

            log("CastCommentAddJob : String" + resp);

            final BaseResponse resultResponse = JSONParser.parse(resp, BaseResponse.class);

            // Logs the parsed object separately from the raw text, so an unparseable reply shows
            // up here as null.
            log("CastCommentAddJob : response" + resultResponse);

            // Success needs both a non-null parse and isOK(); either check failing sends the job
            // down the error branch.
            boolean result = (resultResponse != null && resultResponse.isOK());
            if (result) {
                EventBuses.EventConfig config = new EventBuses.EventConfig();
                config.setConfigType(4101);
                config.setResponse(resp);
                EventBuses.BUS_CONFIG.post(config);
            } else {
                // Code 1 stands for an unparsed reply; otherwise the server's result code is
                // passed on unchanged.
                int errorCode = resultResponse == null ? 1
                        : resultResponse.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));

                // 요청 처리 완료했을때 이벤트를 flag로 설정
                EventBuses.BUS_CONFIG.post(new EventBuses.EventConfig(4133));
            }

        } catch (IOException e) {
            // The network path mirrors the server-failure path: report first, then config 4133.
            super.postNetworkException();
            EventBuses.BUS_CONFIG.post(new EventBuses.EventConfig(4133));
        }
    }

    InputStream postMultipart(MultipartEntity multipart, String getUrl) {
        return null;
    }
}
