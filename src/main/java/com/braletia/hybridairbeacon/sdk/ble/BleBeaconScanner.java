/*
 * Opens timed Bluetooth LE scan windows and counts, per window, how often each known iBeacon is
 * heard strongly enough. A beacon is passed to the listener when its count reaches its threshold.
 * startScan stores the beacon table and opens the first window. After that, onStep and onTime
 * decide when doScan opens another, and stopWindow closes it after SCAN_WINDOW_MS or on stopScan.
 * mBeacons has its own lock because the scan callback and updateBeacons both rewrite it.
 */
package com.braletia.hybridairbeacon.sdk.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.braletia.hybridairbeacon.sdk.callback.BeaconCallback;
import com.braletia.hybridairbeacon.sdk.model.EventPoint;
import com.braletia.hybridairbeacon.sdk.network.AppData;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens for the iBeacons of the service regions (BleBeaconDatabaseReader) in scan windows of
 * SCAN_WINDOW_MS, started by steps or time like the Wi-Fi scan. A beacon is reported once per
 * window, when it has been heard totmin times at or above its rssi; the count (curmi) is kept in
 * the beacon's value and reset at the start of every window.
 */
public class BleBeaconScanner {

    public static final long SCAN_WINDOW_MS = 10 * 1000L;

    /** Apple's company id, under which iBeacon frames are sent. */
    private static final int IBEACON_COMPANY_ID = 0x004C;

    private static BleBeaconScanner sInstance;

    private Context mContext;
    private BeaconCallback mListener;
    /**
     * The key comes from Utils.makeBluetoothLeKey(uuid, major, minor). The value comes from
     * Utils.makeBluetoothLeValue(name, rssi, totmin, curmi) and is read back as fields 0 to 3 with
     * Utils.getBluetoothLeValue.
     */
    private final HashMap<String, String> mBeacons = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mIsRunning;
    /**
     * Non-null while a window is open: doScan uses it to refuse a second window, and stopWindow
     * uses it to know there is a scan to stop.
     */
    private BluetoothLeScanner mScanner;
    /**
     * The time of the last doScan call, whether or not a window opened; onTime measures from it.
     */
    private long mDoScanTime = 0;
    private int mStepCount = 0;
    private long mFirstMovingTimeMs = 0;

    private final Runnable mStopWindow = new Runnable() {
        @Override
        public void run() {
            stopWindow();
        }
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onBeaconHeard(result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            DLog.e(mContext, "BLE scan failed : " + errorCode);
            // Clearing the scanner lets the next doScan open a new window instead of returning as
            // if one were already open.
            mScanner = null;
        }
    };

    private BleBeaconScanner(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * One shared instance, rebound to the latest application context.
     */
    public static synchronized BleBeaconScanner getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleBeaconScanner(context);
        } else {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public void setListener(BeaconCallback listener) {
        mListener = listener;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Starts with the given beacons and scans once at once.
     */
    public synchronized void startScan(HashMap<String, String> beacons) {
        // The table is replaced on every call, but only the first call while stopped opens a
        // window; later calls leave the running schedule alone.
        updateBeacons(beacons);
        if (!mIsRunning) {
            mIsRunning = true;
            DLog.d(mContext, "BleBeaconScanner.startScan : " + beacons.size());
            doScan();
        }
    }

    public synchronized void updateBeacons(HashMap<String, String> beacons) {
        synchronized (mBeacons) {
            // Clear, then copy: a null map leaves an empty table, and each beacon's count starts
            // from the value passed in.
            mBeacons.clear();
            if (beacons != null) {
                mBeacons.putAll(beacons);
            }
        }
    }

    public synchronized void stopScan() {
        if (mIsRunning) {
            DLog.d(mContext, "BleBeaconScanner.stopScan");
        }
        mIsRunning = false;
        stopWindow();
    }

    public void onStep(boolean doScan) {
        if (mIsRunning) {
            AppData appData = AppData.getInstance(mContext);
            long currentTimeMs = System.currentTimeMillis();
            if (mFirstMovingTimeMs == 0) {
                mFirstMovingTimeMs = currentTimeMs;
            }
            if (doScan) {
                mStepCount++;
            }
            // Only steps passed with doScan true count toward the step threshold, but any step
            // starts the moving timer. Example: with a threshold of 10, the tenth counted step
            // since the last doScan triggers a scan. With scan type 1, a scan also runs once the
            // minimum time has passed since the first step, however few steps were counted.
            boolean enoughSteps = mStepCount >= appData.getBleBeaconStepCountForScan();
            boolean movedLongEnough = appData.getBleBeaconScanType() == 1
                    && currentTimeMs - mFirstMovingTimeMs >= appData.getBleBeaconMinimumTimeForScan();
            if (enoughSteps || movedLongEnough) {
                doScan();
            }
        }
    }

    public void onTime() {
        // Because every doScan call sets mDoScanTime, a scan started by steps also pushes back the
        // next one started by time.
        if (mIsRunning && System.currentTimeMillis() - mDoScanTime >= AppData.getInstance(mContext).getBleBeaconMinimumTimeForScan()) {
            doScan();
        }
    }

    private boolean canScan() {
        // From Android 12 the permission checked is BLUETOOTH_SCAN; earlier versions need fine
        // location for BLE scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return mContext.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens one scan window, unless one is open already.
     */
    @SuppressLint("MissingPermission")
    private synchronized void doScan() {
        // The counters and scan time are reset before any check, so even a skipped or refused
        // window restarts the step and time thresholds.
        mStepCount = 0;
        mFirstMovingTimeMs = 0;
        mDoScanTime = System.currentTimeMillis();
        if (mScanner != null) {
            return;
        }

        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = (manager != null) ? manager.getAdapter() : null;
        if (adapter == null || !adapter.isEnabled() || !canScan()) {
            DLog.e(mContext, "BLE scan unavailable (adapter off or no permission)");
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }

        resetSightings();
        mScanner = scanner;
        DLog.i(mContext, "-- BLE startScan --");
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // The stop is posted before the scan starts, so the window closes after SCAN_WINDOW_MS
        // even if no result ever arrives.
        mHandler.postDelayed(mStopWindow, SCAN_WINDOW_MS);
        scanner.startScan(null, settings, mScanCallback);
    }

    @SuppressLint("MissingPermission")
    private synchronized void stopWindow() {
        mHandler.removeCallbacks(mStopWindow);
        if (mScanner != null) {
            try {
                mScanner.stopScan(mScanCallback);
            } catch (IllegalStateException | SecurityException e) {
                DLog.e(mContext, "BLE stopScan : " + e.getMessage());
            }
            mScanner = null;
        }
    }

    private void resetSightings() {
        synchronized (mBeacons) {
            for (Map.Entry<String, String> entry : mBeacons.entrySet()) {
                String[] value = Utils.getBluetoothLeValue(entry.getValue());
                // Keeps the name, rssi and totmin and writes a curmi of 0. setValue changes no
                // keys, so it is allowed during the iteration.
                entry.setValue(Utils.makeBluetoothLeValue(value[0], Integer.parseInt(value[1]), Integer.parseInt(value[2]), 0));
            }
        }
    }

    /**
     * Counts a sighting of a known beacon and reports it when it reaches totmin.
     */
    private void onBeaconHeard(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = (record != null) ? record.getManufacturerSpecificData(IBEACON_COMPANY_ID) : null;
        // iBeacon: 0x02 0x15, 16-byte proximity UUID, major, minor (big endian), tx power
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return;
        }
        StringBuilder uuid = new StringBuilder();
        // Bytes 2 to 17 become upper-case hex with dashes after bytes 5, 7, 9 and 11, which gives
        // the 36-character 8-4-4-4-12 layout.
        for (int i = 2; i < 18; i++) {
            uuid.append(String.format("%02X", data[i] & 0xFF));
            if (i == 5 || i == 7 || i == 9 || i == 11) uuid.append('-');
        }
        // Big-endian: the bytes 0x01 and 0x02 give 1 * 256 + 2 = 258.
        int major = ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
        int minor = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
        String key = Utils.makeBluetoothLeKey(uuid.toString(), major, minor);

        EventPoint eventPoint = null;
        synchronized (mBeacons) {
            String stored = mBeacons.get(key);
            if (stored == null) {
                return;
            }
            String[] value = Utils.getBluetoothLeValue(stored);
            int rssi = Integer.parseInt(value[1]);
            int totmin = Integer.parseInt(value[2]);
            int curmi = Integer.parseInt(value[3]);
            // Weaker signals are not counted: with a stored rssi of -80, a sighting at -85 is
            // dropped and one at -75 is counted.
            if (result.getRssi() < rssi) {
                return;
            }
            curmi++;
            mBeacons.put(key, Utils.makeBluetoothLeValue(value[0], rssi, totmin, curmi));
            // The report fires only when the count equals the threshold, so a beacon is reported
            // once per window. With totmin 3, the third counted sighting reports and later ones do
            // not; a totmin of 0 is treated as 1.
            if (curmi == Math.max(totmin, 1)) {
                eventPoint = new EventPoint(value[0], 0, 0, 0, 0, 100f, uuid.toString(), major, minor);
            }
        }

        // The listener is read once and called outside the table lock, so a slow callback does not
        // hold up other sightings or table updates.
        BeaconCallback listener = mListener;
        if (eventPoint != null && listener != null) {
            DLog.i(mContext, "BLE beacon found : " + eventPoint + " / rssi " + result.getRssi());
            ArrayList<EventPoint> found = new ArrayList<>();
            found.add(eventPoint);
            try {
                listener.onVirtualBeaconsFound(found);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
