package com.lorvolia.m.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Receives the GCM push broadcast (com.google.android.c2dm.intent.RECEIVE) and hands it, extras
 * unchanged, to GcmIntentService while holding a wake lock. GcmIntentService releases the lock
 * with completeWakefulIntent when it has handled the message.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service gets the push intent itself, so it still carries the RECEIVE action that
        // GoogleCloudMessaging.getMessageType reads.
        ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }
}
