/*
 * Stand-in for the APMS push SDK, which no registry serves: LogoutPms unties the user from the
 * device at the push service. Here the stored user id (key "cust_id") is removed and the callback
 * gets code "000". No network.
 */
package com.apms.sdk.api.request;

import android.content.Context;

import com.apms.sdk.APMS;
import com.apms.sdk.api.APIManager;
import com.apms.sdk.common.util.DataKeyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutPms {

    private final Context context;

    public LogoutPms(Context context) {
        this.context = context;
    }

    /** @param callback answered at once with "000" and {"code","msg"} */
    public void request(APIManager.APICallback callback) {
        APMS.getInstance(context);
        DataKeyUtil.setDBKey(context, "cust_id", null);

        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", "000");
            json.put("msg", "SUCCESS");
        } catch (JSONException e) {
            // put only fails for non-finite numbers; these are strings.
        }
        callback.response("000", json);
    }
}
