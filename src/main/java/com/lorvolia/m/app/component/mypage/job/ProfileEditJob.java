package com.lorvolia.m.app.component.mypage.job;

import android.content.Context;

import com.lorvolia.m.app.common.event.BaseExceptionEvent;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.job.BaseHttpJob;
import com.lorvolia.m.app.common.model.BaseResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves the profile (deviceKey, token, nickname) as a multipart POST. The new photo, when there
 * is one, goes as the JPEG file part "photo"; without one only the text fields are sent and the
 * photo stays as it was. On success it posts config 4135 with the raw response. On failure it
 * posts only an error event.
 */
public class ProfileEditJob extends BaseHttpJob {
    /**
     * Part name and file name of the photo.
     */
    public static final String PART_PHOTO = "photo";
    private static final String PHOTO_FILE_NAME = "profile.jpg";

    private Map<String, String> params = new HashMap<String, String>();
    private String url;
    private byte[] photoData;

    public ProfileEditJob(Context context, String url, Map<String, String> params, byte[] photoData) {
        super(url, params);
        this.url = new String(url);
        this.photoData = photoData;

        // The params are copied, so the caller's later changes do not alter the request. A null
        // map is sent as empty.
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void run() {
        try {
            String resp = getUrlConnector().connectMultipart(this.url, this.params, "POST",
                    PART_PHOTO, PHOTO_FILE_NAME, this.photoData);
            log("ProfileEditJob string: " + resp);

            BaseResponse editResp = JSONParser.parse(resp, BaseResponse.class);

            if (editResp != null && editResp.isOK()) {
                EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
                eventConfig.setConfigType(4135);
                eventConfig.setResponse(resp);
                EventBuses.BUS_CONFIG.post(eventConfig);
            } else {
                // A response that cannot be parsed is reported as error code 1.
                int i = editResp == null ? 1 : editResp.getResultCode();
                EventBuses.BUS_EXCEPTION.post(BaseExceptionEvent.eventWithErrorCode(i));
            }
        } catch (IOException e) {
            super.postNetworkException();
        }
    }
}
