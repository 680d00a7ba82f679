/*
 * Sends a POST with a copied parameter map when run and checks only the generic base response
 * status. An OK reply posts config event 4146 with the unparsed reply text. Any other outcome
 * posts an exception event whose code is 1 when the reply could not be parsed and the response's
 * own result code otherwise. An IOException is turned into the base job's network exception.
 */
package com.lorvolia.m.app.component.setting.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NotificationSettingJob extends BaseHttpJob {

  private Context context;
  private String url;
  private Map<String, String> params = new HashMap<String, String>();

  public NotificationSettingJob(Context context, String url, Map<String, String> params) {
    super(url, params);
    this.context = context;
    this.url = new String(url);
    if (params != null) {
      this.params.putAll(params);
    }

  }

  @Override public void run() {
    try {
      String str = this.getUrlConnector().connect(this.url, this.params, "POST", null);

      log("NotificationSettingJob string: " + str);
      BaseResponse Resp = JSONParser.parse(str, BaseResponse.class);

      log("NotificationSettingJob object json: " + Resp);

      if (Resp != null && Resp.isOK()) {

        EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
        eventConfig.setConfigType(4146);

        eventConfig.setResponse(str);
        EventBuses.BUS_CONFIG.post(eventConfig);
      } else {
        // Example: when the parser returns null for a reply, the posted error code is 1.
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
