package com.braletia.hybridairbeacon.sdk.callback;

import android.os.RemoteException;

import com.braletia.hybridairbeacon.sdk.model.EventPoint;

import java.util.List;

/**
 * What the scanners report to the bound client. Both methods may be called on a worker thread.
 */
public interface BeaconCallback {

	/**
	 * Beacons found by one scan, best match first. The Wi-Fi matcher passes null when the scan
	 * found no access point.
	 */
	void onVirtualBeaconsFound(List<EventPoint> eventPoints) throws RemoteException;

	/**
	 * A Wi-Fi scan could not run: 1 background scanning unavailable, 2 location permission
	 * missing, 3 network location off.
	 */
	void onWifiError(int errorCode) throws RemoteException;
}
