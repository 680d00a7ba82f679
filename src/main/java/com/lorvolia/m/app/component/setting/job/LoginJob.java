/*
 * Sends a POST with the stored parameters when run, parses the reply as a profile detail response
 * and reports the outcome on event buses. An OK reply posts config event 4115 with the raw reply
 * string, so subscribers parse it themselves. A reply that does not parse, or is not OK, posts an
 * exception event with an error code. An IOException from the connector becomes the base job's
 * network exception.
 */
package com.lorvolia.m.app.component.setting.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.mypage.model.ProfileDetailResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginJob extends BaseHttpJob {

  private Context context;
  private String url;
  private Map<String, String> params = new HashMap<String, String>();

  public LoginJob(Context context, String url, Map<String, String> params) {
    super(url, params);
    this.context = context;
    this.url = new String(url);
    // Entries are copied, so later edits to the caller's map do not change the request, and a null
    // map leaves the request without parameters.
    if (params != null) {
      this.params.putAll(params);
    }

  }

  @Override public void run() {
    try {
      String str = this.getUrlConnector().connect(this.url, this.params, "POST", null);

      log("LoginJob string: " + str);
      ProfileDetailResponse Resp = JSONParser.parse(str, ProfileDetailResponse.class);

      log("LoginJob object json: " + Resp);

      if (Resp != null && Resp.isOK()) {

        EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
        eventConfig.setConfigType(4115);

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
