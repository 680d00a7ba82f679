/*
 * Stand-in for the APMS push SDK, which no registry serves: SetConfig sets the device's push
 * options (message box and notification flags, "Y"/"N"). Here the flags are kept in the SDK's
 * store (keys "msg_flag", "noti_flag") and the callback gets code "000". No network.
 */
package com.apms.sdk.api.request;

import android.content.Context;

import com.apms.sdk.APMS;
import com.apms.sdk.api.APIManager;
import com.apms.sdk.common.util.DataKeyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetConfig {

    private final Context context;

    public SetConfig(Context context) {
        this.context = context;
    }

    /**
     * @param msgFlag  "Y" or "N": keep pushed messages in the message box
     * @param notiFlag "Y" or "N": show a notification for a push
     * @param callback answered at once with "000" and {"code","msg","msgFlag","notiFlag"}
     */
    public void request(String msgFlag, String notiFlag, APIManager.APICallback callback) {
        APMS.getInstance(context);
        DataKeyUtil.setDBKey(context, "msg_flag", msgFlag);
        DataKeyUtil.setDBKey(context, "noti_flag", notiFlag);

        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", "000");
            json.put("msg", "SUCCESS");
            json.put("msgFlag", msgFlag);
            json.put("notiFlag", notiFlag);
        } catch (JSONException e) {
            // put only fails for non-finite numbers; these are strings.
        }
        callback.response("000", json);
    }
}
