package com.braletia.hybridairbeacon.sdk.service;

import android.content.Context;

import com.braletia.hybridairbeacon.sdk.ServiceManager;
import com.braletia.hybridairbeacon.sdk.network.AppData;

/**
 * Base of the collectors that HybridAirBeaconService runs: the application context, the settings,
 * and the service's foreground notification around work that needs it (a Wi-Fi scan, a location
 * fix).
 */
public abstract class DataCollectionBase {

	protected Context mApplicationContext;
	protected AppData mAppData;
	private HybridAirBeaconService mHybridAirBeaconService;

	protected void setContext(Context context) {
		mApplicationContext = context.getApplicationContext();
		mAppData = AppData.getInstance(mApplicationContext);
	}

	protected void setHybridAirBeaconService(HybridAirBeaconService hybridAirBeaconService) {
		mHybridAirBeaconService = hybridAirBeaconService;
	}

	/**
	 * Enters the foreground (Android 8 and later); the channel is made first.
	 */
	protected void startF() {
		if (mHybridAirBeaconService != null) {
			ServiceManager.createNotificationChannel(mApplicationContext);
			mHybridAirBeaconService.startForegroundNotification();
		}
	}

	/**
	 * Leaves the foreground and removes the notification.
	 */
	protected void stopF() {
		if (mHybridAirBeaconService != null) {
			mHybridAirBeaconService.stopForegroundNotification();
		}
	}
}
