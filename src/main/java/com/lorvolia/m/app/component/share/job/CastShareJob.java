/*
 * Fires a POST with the given parameters and only logs the reply. Nothing is posted except the
 * base network exception on IOException.
 */
package com.lorvolia.m.app.component.share.job;

import com.lorvolia.m.app.common.job.BaseHttpJob;

import java.io.IOException;
import java.util.Map;

public class CastShareJob extends BaseHttpJob {

    private String mUrl;
    private Map<String, String> mParams;

    public CastShareJob(String url, Map<String, String> params) {
        super(url, params);
        this.mUrl = url;
        // The caller's map is kept by reference rather than copied.
        this.mParams = params;
    }

    @Override
    public void run() {
        try {
            String str = getUrlConnector().connect(this.mUrl, mParams, "POST", null);

            log("CastShareJob string: " + str);

        } catch (IOException e) {
            super.postNetworkException();
        }

    }
}
