/*
 * Stand-in for the APMS push SDK, which no registry serves: APIManager only carries the callback
 * type that every request of com.apms.sdk.api.request answers through. The requests answer at
 * once, on the calling thread, with code "000" (success) and a small JSON result; no network.
 */
package com.apms.sdk.api;

import org.json.JSONObject;

public class APIManager {

    public interface APICallback {
        /**
         * @param code "000" on success (the code SplashActivity checks for)
         * @param json the result; holds at least "code" and "msg"
         */
        void response(String code, JSONObject json);
    }
}
