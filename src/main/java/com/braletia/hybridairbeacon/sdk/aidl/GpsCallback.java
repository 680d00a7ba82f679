package com.braletia.hybridairbeacon.sdk.aidl;

import android.os.RemoteException;

/**
 * Answer to GpsTrackingBinder.requestLocation; 0.0, 0.0 when no location could be had.
 */
public interface GpsCallback {

	void onLocationReceived(double latitude, double longitude) throws RemoteException;
}
