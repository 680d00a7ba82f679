/*
 * Runs a search with a private copy of the parameters and reports the page on BUS_CONFIG as raw
 * reply text. The "pageNum" parameter picks the config type, so listeners can replace results on a
 * first page and extend them on later ones. A parsed CastListResponse serves only for the isOK()
 * check. Failures post an exception event or, on an IOException, go to postNetworkException.
 */
package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.group.model.CastListResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastSearch extends BaseHttpJob {

    private String url;
    private Map<String, String> params = new HashMap<String, String>();

    public CastSearch(String url, Map<String, String> params) {
        super(url, params);
        // A null url throws NullPointerException here; params may be null, which leaves the copied
        // map without a pageNum.
        this.url = new String(url);

        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connect(url, params, "POST", null);
            CastListResponse Resp;

            log("Cast & HashTag Search resp : " + resp);
            Resp = JSONParser.parse(resp, CastListResponse.class);
            log("Cast & HashTag Search object json: " + Resp);

            boolean result = (Resp != null) && Resp.isOK();
            if (result) {
                EventBuses.EventConfig config = new EventBuses.EventConfig();
                // the first page starts a new search, later pages append to it
                if ("1".equals(params.get("pageNum"))) {
                    config.setConfigType(4119);
                } else {
                    // Every other case lands here: "2" gives 4120, and so does a missing pageNum,
                    // because "1".equals(null) is false; "01" also gives 4120, since only the
                    // exact string "1" matches.
                    config.setConfigType(4120);
                }

                config.setResponse(resp);
                EventBuses.BUS_CONFIG.post(config);
            } else {
                // 1 when the reply did not parse, otherwise the server's code.
                int errorCode = Resp == null ? 1 : Resp.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(errorCode));
            }

        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
