package com.braletia.hybridairbeacon.sdk.aidl;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Interface of GPSTrackingService for a client bound in the same process: the IBinder the service
 * returns from onBind is a GpsTrackingBinderStub, so the client casts it to GpsTrackingBinder.
 */
public interface GpsTrackingBinder {

	void requestLocation(GpsCallback gpsCallback) throws RemoteException;

	abstract class GpsTrackingBinderStub extends Binder implements GpsTrackingBinder {
	}
}
