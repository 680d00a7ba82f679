/*
 * Receives messages and data-item changes from a paired node through the Wearable listener service
 * and rebroadcasts them inside the app as local ACTION_SEND intents. Both paths pack their values
 * into a Bundle stored under the "datamap" extra, so one local receiver can handle either kind;
 * messages carry the sender node id and path, while data changes carry the "home" and "response"
 * strings.
 */
package com.lorvolia.m.app.service;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * 폰에서 넘어온 결과값을 로컬 브로드캐스트로 뿌려주는 Wearable 서비스.
 * 데이터가 변경되면 onDataChanged 함수가 호출된다.
 */
public class TwayWatchService extends WearableListenerService {
    /**
     * Only data items whose URI path equals this value are forwarded by onDataChanged.
     */
    private static final String WEARABLE_DATA_PATH = "/home";

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        final String nodeid = messageEvent.getSourceNodeId();
        // The event path itself serves as the message text; the event's payload bytes are not read
        // or forwarded.
        final String message = messageEvent.getPath();
        final Intent messageIntent = new Intent();
        messageIntent.setAction(Intent.ACTION_SEND);
        final Bundle bundle = new Bundle();
        bundle.putString("nodeid", nodeid);
        bundle.putString("message", message);
        messageIntent.putExtra("datamap", bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            // Every event is converted to a DataMap for this log line before its type or path is
            // checked.
            Log.v("myTag", "DataMap received on watch: "
                    + DataMapItem.fromDataItem(event.getDataItem()).getDataMap());
            // Only changed items on the home path are forwarded; others are logged and otherwise ignored.
            if (event.getType() == DataEvent.TYPE_CHANGED
                    && WEARABLE_DATA_PATH.equals(event.getDataItem().getUri().getPath())) {
                // The two strings are copied unchanged into a fresh Bundle, giving one broadcast
                // per matching event.
                DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                String home = dataMap.getString("home");
                String response = dataMap.getString("response");
                Bundle bundle = new Bundle();
                bundle.putString("home", home);
                bundle.putString("response", response);

                Intent messageIntent = new Intent();
                messageIntent.setAction(Intent.ACTION_SEND);
                messageIntent.putExtra("datamap", bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        messageIntent);
            }
        }
    }

    /**
     * Shows a long toast with the service itself as the context.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
