/*
 * Sends parameters and attachment files as a multipart POST, with the token handed to the
 * connector, and turns the reply into bus events. Any reply that parses into a Naver response
 * posts config event 4147 with the raw text, regardless of its content. A reply that parses to
 * null posts config event 4148. An IOException posts the base job's network exception instead of
 * either event.
 */
package com.lorvolia.m.app.component.share.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.Attachment;
import com.lorvolia.m.app.component.share.model.NaverResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaverBlogJob extends BaseHttpJob {

    private String mUrl;
    private Context mContext;
    private Map<String, String> mParams = new HashMap<String, String>();
    private String mToken;
    List<Attachment> mAttachments = new ArrayList<Attachment>();
    List<Attachment> mLocalAttachments = new ArrayList<Attachment>();


    public NaverBlogJob(Context context, String url, Map<String, String> params, List<Attachment> attachmentList, String token ) {
        super(url, params);
        this.mUrl = url;
        mContext = context;
        mToken = token;
        // A null params map throws a NullPointerException here, while a null attachment list is
        // tolerated below.
        mParams.putAll(params);

        if (attachmentList != null){
            mAttachments.addAll(attachmentList);
        }

        log("all mUrl : " + mUrl);
    }

    @Override
    public void run() {
        try {
            String str = this.getUrlConnector().connectMultipartHeader(mUrl, mParams, "POST", mContext, mAttachments, mToken);

            log("NaverBlogJob : "+str );
            NaverResponse Resp = JSONParser.parse(str, NaverResponse.class);

            // Success here means only that parsing produced an object; no status field is checked.
            if(Resp != null ){
                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                eventConfig.setConfigType(4147);
                eventConfig.setResponse(str);
                EventBuses.BUS_CONFIG.post(eventConfig);
            }else{
                EventBuses.BUS_CONFIG.post(new EventBuses.EventConfig(4148));
            }

        } catch (IOException e) {
        super.postNetworkException();
    }
}
}
