/*
 * Stand-in for the APMS push SDK, which no registry serves: the app only calls APMS.clear() when it
 * exits. The SDK holds one instance per process (made by the first request); clear() releases it.
 * No network, no push connection.
 */
package com.apms.sdk;

import android.content.Context;

public class APMS {

    private static APMS instance;

    private final Context context;

    private APMS(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Returns the SDK instance for this process, making it on first use. The requests in
     * com.apms.sdk.api.request call it, so clear() has something to release after them.
     */
    public static synchronized APMS getInstance(Context context) {
        if (instance == null) {
            instance = new APMS(context);
        }
        return instance;
    }

    /**
     * Releases the SDK instance. Returns true when an instance was held, false when there was none
     * (no request was made since start or since the last clear). Stored keys stay in place.
     */
    public static synchronized boolean clear() {
        boolean held = instance != null;
        instance = null;
        return held;
    }
}
