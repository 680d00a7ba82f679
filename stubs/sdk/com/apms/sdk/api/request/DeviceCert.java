/*
 * Stand-in for the APMS push SDK, which no registry serves: DeviceCert registers the device with
 * the push service. Here the device gets a registration id made once (a random UUID) and kept in
 * the SDK's store, where DataKeyUtil.getDBKey(context, "registration_id") reads it; the callback
 * then gets code "000". No network.
 */
package com.apms.sdk.api.request;

import android.content.Context;

import com.apms.sdk.APMS;
import com.apms.sdk.api.APIManager;
import com.apms.sdk.common.util.DataKeyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class DeviceCert {

    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context context;

    public DeviceCert(Context context) {
        this.context = context;
    }

    /**
     * @param userData extra user fields for the service; the stand-in has no use for them
     * @param callback answered at once with "000" and {"code","msg","registration_id"}
     */
    public void request(JSONObject userData, APIManager.APICallback callback) {
        APMS.getInstance(context);

        String regId = DataKeyUtil.getDBKey(context, KEY_REGISTRATION_ID);
        if (regId == null || regId.length() == 0) {
            regId = UUID.randomUUID().toString();
            DataKeyUtil.setDBKey(context, KEY_REGISTRATION_ID, regId);
        }

        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", "000");
            json.put("msg", "SUCCESS");
            json.put(KEY_REGISTRATION_ID, regId);
        } catch (JSONException e) {
            // put only fails for non-finite numbers; these are strings.
        }
        callback.response("000", json);
    }
}
