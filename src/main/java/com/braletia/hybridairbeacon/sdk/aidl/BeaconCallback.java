package com.braletia.hybridairbeacon.sdk.aidl;

/**
 * The callback a client hands to HybridBinder.setupScanners; the scanners take it as their
 * listener.
 */
public interface BeaconCallback extends com.braletia.hybridairbeacon.sdk.callback.BeaconCallback {
}
