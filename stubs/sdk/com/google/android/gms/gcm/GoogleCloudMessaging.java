/*
 * Stand-in for Google Cloud Messaging (play-services-gcm), which no registry serves and whose
 * service is shut down: register() gives a registration token made once per sender id list (a
 * random UUID kept in SharedPreferences), getMessageType() reads a received push intent the way
 * GCM does. No network: nothing is ever pushed to the device.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    /** A message from the app server; also the type of a push intent without "message_type". */
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    /** The server deleted pending messages because there were too many. */
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    /** An upstream message could not be sent. */
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String PREF_NAME = "gcm_registration";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /**
     * The type of a push intent: its "message_type" extra, or MESSAGE_TYPE_MESSAGE when it has
     * none. Returns null for an intent that is not a GCM receive intent.
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }

    /**
     * Registers the app for the given sender ids and returns its registration token. The same
     * sender ids give the same token until the app data is cleared.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        StringBuilder key = new StringBuilder();
        for (String senderId : senderIds) {
            if (key.length() > 0) {
                key.append(',');
            }
            key.append(senderId);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(key.toString(), null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(key.toString(), token).commit();
        }
        return token;
    }
}
