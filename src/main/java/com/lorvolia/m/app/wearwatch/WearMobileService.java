/*
 * Receives Wearable messages and data changes and passes each on as an ACTION_SEND local broadcast
 * carrying a "datamap" Bundle. In-process receivers can then react to watch requests without using
 * the Wearable API. A message forwards its path and source node id. A changed data item on the
 * wearable data path copies a set of keys chosen by its "type" string.
 */
package com.lorvolia.m.app.wearwatch;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.widget.Toast;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

public class WearMobileService extends WearableListenerService {


	/**
	 * Only data items whose URI path equals this are unpacked; items on other paths still cause a
	 * broadcast, but with an empty bundle.
	 */
	private static final String WEARABLE_DATA_PATH = "/wearable_data";

	/**
	 * Compared with the item's "type" value. Codes 1, 2, 3 and 5 are handled below, and code "4"
	 * matches no branch.
	 */
	private static String REQUEST_FROM_HOME = "1";
	private static String REQUEST_FROM_DETAIL = "2";
	private static String REQUEST_FROM_PRESET = "3";
	private static String REQUEST_FROM_COMMENT_CHECK = "4";
	private static String REQUEST_FROM_COMMENT_LIST = "5";



	/**
	 * Forwards the message path itself as "message"; no payload bytes are read. The path is also
	 * printed to standard output first.
	 */
	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		System.out.println(messageEvent.getPath());
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);

		Bundle datamap = new Bundle();
		String message = messageEvent.getPath();
		String nodeid = messageEvent.getSourceNodeId();

		datamap.putString("message", message);
		datamap.putString("nodeid", nodeid);


		i.putExtra("datamap", datamap);
		LocalBroadcastManager.getInstance(this).sendBroadcast(i);
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}


	/**
	 * Each TYPE_CHANGED event in the buffer yields exactly one broadcast, so three changed items
	 * send three; deleted events are skipped.
	 */
	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {

		for (DataEvent event : dataEvents) {

			if (event.getType() == DataEvent.TYPE_CHANGED) {

				Bundle datamap = new Bundle();
				DataMapItem item = DataMapItem.fromDataItem(event.getDataItem());
				DataMap dataMap = item.getDataMap();

				// Null when the item has no "type" key; each branch below checks for null before
				// comparing.
				String type = dataMap.getString("type");

				String path = event.getDataItem().getUri().getPath();

				if (path.equals(WEARABLE_DATA_PATH)) {
					
					if (type != null && type.equals(REQUEST_FROM_HOME)) {
						String nodeid = dataMap.getString("nodeid");
						String message = dataMap.getString("message");
						
						datamap.putString("nodeid", nodeid);
						datamap.putString("message", message);
						datamap.putString("type", type);
					}else if (type != null && type.equals(REQUEST_FROM_DETAIL)) {
						String nodeid = dataMap.getString("nodeid");
						String message = dataMap.getString("message");
						String id = dataMap.getString("id");

						datamap.putString("id", id);
						datamap.putString("nodeid", nodeid);
						datamap.putString("message", message);
						datamap.putString("type", type);
					}
					else if (type != null && type.equals(REQUEST_FROM_PRESET)) {
						String preset = dataMap.getString("preset");
						String presetmessage = dataMap.getString("presetmessage");
						String id = dataMap.getString("id");
						datamap.putString("preset", preset);
						datamap.putString("type", type);
						datamap.putString("presetmessage", presetmessage);
						datamap.putString("id", id);
					}
					else if (type != null && type.equals(REQUEST_FROM_COMMENT_LIST)) {
						String comment = dataMap.getString("comment");
						String id = dataMap.getString("id");
						datamap.putString("type", type);
						datamap.putString("id", id);
					}

				}

				// Sent whether or not a branch matched, so receivers must accept a datamap with no
				// "type" key.
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra("datamap", datamap);
				LocalBroadcastManager.getInstance(this).sendBroadcast(i);

			}
		}

	}

}
