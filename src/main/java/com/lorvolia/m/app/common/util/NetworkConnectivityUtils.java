package com.lorvolia.m.app.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectivityUtils {
	/**
	 * True when the device has an active network and it is connected, so a request can go out.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isConnectedToNetwork(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private NetworkConnectivityUtils() {
	}
}
