package com.braletia.hybridairbeacon.sdk.aidl;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Interface of HybridAirBeaconService for a client bound in the same process: the IBinder the
 * service returns from onBind is a HybridBinderStub, so the client casts it to HybridBinder.
 */
public interface HybridBinder {

	/**
	 * Starts the region request and, from its answer, the Wi-Fi, Bluetooth LE and geofence
	 * scanners, which report to beaconCallback.
	 */
	void setupScanners(BeaconCallback beaconCallback) throws RemoteException;

	void restartForegroundNotification() throws RemoteException;

	abstract class HybridBinderStub extends Binder implements HybridBinder {
	}
}
