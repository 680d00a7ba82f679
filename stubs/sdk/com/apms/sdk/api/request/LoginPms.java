/*
 * Stand-in for the APMS push SDK, which no registry serves: LoginPms ties the app's user id to the
 * device at the push service. Here the id is kept in the SDK's store (key "cust_id") and the
 * callback gets code "000". No network.
 */
package com.apms.sdk.api.request;

import android.content.Context;

import com.apms.sdk.APMS;
import com.apms.sdk.api.APIManager;
import com.apms.sdk.common.util.DataKeyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPms {

    private final Context context;

    public LoginPms(Context context) {
        this.context = context;
    }

    /**
     * @param custId   the app's user id
     * @param userData extra user fields for the service; the stand-in has no use for them
     * @param callback answered at once with "000" and {"code","msg"}
     */
    public void request(String custId, JSONObject userData, APIManager.APICallback callback) {
        APMS.getInstance(context);
        DataKeyUtil.setDBKey(context, "cust_id", custId == null ? "" : custId);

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
