/*
 * Stand-in for the FingerPush SDK's NetworkUtility (see FingerPushManager.java): the listener a
 * request answers.
 */
package com.fingerpush.android;

import org.json.JSONObject;

public class NetworkUtility {

    public interface ObjectListener {
        void onComplete(String code, String message, JSONObject data);

        void onError(String code, String message);
    }
}
