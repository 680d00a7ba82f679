/*
 * Runs a POST with its own copy of the parameters, parses the reply into a notification response
 * and publishes the result. An OK response posts config event 4113 carrying the raw reply string.
 * Any other outcome posts an exception event with an error code, and an IOException from the
 * connection posts a network exception.
 */
package com.lorvolia.m.app.component.setting.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.setting.model.NotificationResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NotificationStatusJob extends BaseHttpJob {

  private Context context;
  private String url;
  private Map<String, String> params = new HashMap<String, String>();

  public NotificationStatusJob(Context context, String url, Map<String, String> params) {
    super(url, params);
    this.context = context;
    // new String(url) throws a NullPointerException for a null url.
    this.url = new String(url);
    if (params != null) {
      this.params.putAll(params);
    }

  }

  @Override public void run() {
    try {
      String str = this.getUrlConnector().connect(this.url, this.params, "POST", null);

      log("NotificationStatusJob string: " + str);
      NotificationResponse Resp = JSONParser.parse(str, NotificationResponse.class);

      log("NotificationStatusJob object json: " + Resp);

      if (Resp != null && Resp.isOK()) {

        EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
        eventConfig.setConfigType(4113);

        // The raw reply, not the parsed object, is sent, so subscribers do their own parsing.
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
