/*
 * Routes restart broadcasts to the shared ServiceManager. Boot completion calls
 * restartService(true, 0), and an action equal to getRestartAction(1) or getRestartAction(2) calls
 * restartService(false, 1) or restartService(false, 2); a null or unmatched action does nothing.
 */
package com.braletia.hybridairbeacon.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braletia.hybridairbeacon.sdk.ServiceManager;
import com.braletia.hybridairbeacon.sdk.utils.DLog;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DLog.v("RestartServiceReceiver onReceive : " + action);
        if (action != null) {
            ServiceManager manager = ServiceManager.getInstance(context);
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                manager.restartService(true, 0);
            } else if (action.equals(manager.getRestartAction(1))) {
                manager.restartService(false, 1);
            } else if (action.equals(manager.getRestartAction(2))) {
                manager.restartService(false, 2);
            }
        }
    }

}
