/*
 * Stand-in for the FingerPush push SDK, which no registry serves. It keeps this device's push
 * registration in memory (registered, push on/off, advertising push on/off, tags, identity) and
 * answers each request at once with code "200", like a reachable service; checkPush (the
 * "message opened" report) has no message to report and answers "504", the SDK's "no data" code.
 * Only the members the app calls are here.
 */
package com.fingerpush.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FingerPushManager {

    private static FingerPushManager instance;

    private boolean registered;
    private boolean pushEnabled;
    private boolean advertisePushEnabled;
    private String identity = "";
    private final Set<String> tags = new LinkedHashSet<>();

    public static synchronized FingerPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new FingerPushManager();
        }
        return instance;
    }

    public void setDevice(NetworkUtility.ObjectListener listener) {
        registered = true;
        ok("setDevice", listener);
    }

    public void setPushAlive(boolean enable, NetworkUtility.ObjectListener listener) {
        pushEnabled = enable;
        ok("setPushAlive", listener);
    }

    public void setAdvertisePushEnable(boolean enable, NetworkUtility.ObjectListener listener) {
        advertisePushEnabled = enable;
        ok("setAdvertisePushEnable", listener);
    }

    public void setTag(String tag, NetworkUtility.ObjectListener listener) {
        tags.add(tag);
        ok("setTag", listener);
    }

    public void removeAllTag(NetworkUtility.ObjectListener listener) {
        tags.clear();
        ok("removeAllTag", listener);
    }

    public void setIdentity(String identity, NetworkUtility.ObjectListener listener) {
        this.identity = identity == null ? "" : identity;
        ok("setIdentity", listener);
    }

    public void removeIdentity(NetworkUtility.ObjectListener listener) {
        identity = "";
        ok("removeIdentity", listener);
    }

    public void checkPush(String msgTag, String mode, String lCode, NetworkUtility.ObjectListener listener) {
        if (listener != null) {
            listener.onError("504", "no message " + msgTag);
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isAdvertisePushEnabled() {
        return advertisePushEnabled;
    }

    public String getIdentity() {
        return identity;
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    private void ok(String request, NetworkUtility.ObjectListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("request", request);
        } catch (JSONException ignored) {
        }
        listener.onComplete("200", "success", data);
    }
}
