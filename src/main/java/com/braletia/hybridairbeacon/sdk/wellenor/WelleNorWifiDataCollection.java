/*
 * Drives Wi-Fi scanning for the hybrid beacon service and feeds each scan's access-point list into
 * a PoinsBeaconEvent detector, which reports virtual beacons to a BeaconCallback. startWelleNor
 * builds the detector and requests a first scan. After that, onStep and onTime decide when to call
 * doScan, which checks permissions and location, registers a one-shot receiver and starts a scan.
 * When results arrive, the receiver unregisters itself and scanBeacon copies up to 100 results on
 * a worker thread and runs the detector. setRegionList loads per-region beacon lists on a
 * background thread and flattens them into the WelleNorDB the detector matches against; mLoadingDb
 * holds off step-triggered scans and further reloads while a load runs.
 */
package com.braletia.hybridairbeacon.sdk.wellenor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.RemoteException;

import com.braletia.hybridairbeacon.sdk.callback.BeaconCallback;
import com.braletia.hybridairbeacon.sdk.database.BeaconDatabaseReader;
import com.braletia.hybridairbeacon.sdk.data.BeaconData;
import com.braletia.hybridairbeacon.sdk.data.WelleNorDB;
import com.braletia.hybridairbeacon.sdk.data.WelleNorWifiData;
import com.braletia.hybridairbeacon.sdk.data.WifiData;
import com.braletia.hybridairbeacon.sdk.service.DataCollectionBase;
import com.braletia.hybridairbeacon.sdk.service.HybridAirBeaconService;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.SharedPrefHelper;
import com.braletia.hybridairbeacon.sdk.utils.Utils;
import com.wellenor.main.PoinsBeaconEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * One instance per process, reached through getInstance; its context and service are set from
 * outside rather than in the constructor.
 */
public class WelleNorWifiDataCollection extends DataCollectionBase {

    private static final String TAG = WelleNorWifiDataCollection.class.getSimpleName();
    private static WelleNorWifiDataCollection sWelleNorWifiDataCollection = null;
    private BeaconCallback mHybridAirBeaconListener;
    private PoinsBeaconEvent mBeaconEvent;

    /**
     * Sum of the region numbers whose beacon lists loaded, passed to the detector with each scan;
     * for example, regions 3 and 7 give 10.
     */
    private int mServiceRegionNoList = 0;
    private WifiManager mWifiManager;
    private WifiScanReceiver mWifiScanReceiver;
    /**
     * Flattened beacon table the detector matches against. It is empty right after startWelleNor
     * and is replaced whole at the end of each setRegionList load.
     */
    private WelleNorDB mBeaconData;

    /**
     * Time of the last doScan call; onTime measures its interval from here.
     */
    private long mDoScanTimeForTimerCounter = 0;
    /**
     * Counted steps since the last doScan; resetCounter zeroes it.
     */
    private int mStepCount = 0;
    /**
     * Time of the first step after the last doScan, or 0 if no step has come since.
     */
    private long mFirstMovingTimeMs = 0;
    private boolean mIsServiceRunning = false;
    /**
     * True from just before a setRegionList load thread starts until mBeaconData has been
     * replaced.
     */
    private boolean mLoadingDb;
    /**
     * Cache of loaded beacon lists keyed by region number; clears and key copies lock on the map
     * itself.
     */
    private final HashMap<Integer, ArrayList<BeaconData>> mWelleNorDataMap = new HashMap<>();

    @SuppressLint("UseSparseArrays")
    private WelleNorWifiDataCollection() {
    }

    /**
     * Creates the instance lazily under the class lock. Every call rebinds the context and service
     * to the argument, so the most recent caller's service is the one used.
     */
    public static synchronized WelleNorWifiDataCollection getInstance(HybridAirBeaconService hybridAirBeaconService) {
        if (sWelleNorWifiDataCollection == null) {
            sWelleNorWifiDataCollection = new WelleNorWifiDataCollection();
        }
        sWelleNorWifiDataCollection.setContext(hybridAirBeaconService);
        sWelleNorWifiDataCollection.setHybridAirBeaconService(hybridAirBeaconService);
        return sWelleNorWifiDataCollection;
    }

    /**
     * Builds parallel arrays indexed by each beacon's position in allBeaconList. An empty list
     * yields RecordCount 0 and zero-length arrays.
     */
    private WelleNorDB getWelleNorDataForEngine(ArrayList<BeaconData> allBeaconList) {
        DLog.d("setWelleNorDataToEngine");

        WelleNorDB welleNorDB = new WelleNorDB();
        int size = allBeaconList.size();
        welleNorDB.RecordCount = size;
        welleNorDB.PositionID = new int[size];
        welleNorDB.LocationID_i = new int[size];
        welleNorDB.PositionName = new String[size];
        welleNorDB.FloorLevel = new int[size];
        welleNorDB.MainSub = new int[size];
        welleNorDB.Num_Wifi = new int[size];
        // Each beacon row has a fixed 100 Wi-Fi columns; Num_Wifi says how many of them are
        // filled.
        welleNorDB.WifiBSSID = new long[size][100];
        welleNorDB.WifiSSID = new String[size][100];
        welleNorDB.WifiRSSI = new int[size][100];
        welleNorDB.uuid = new String[size];
        welleNorDB.major = new int[size];
        welleNorDB.minor = new int[size];
        welleNorDB.zoneID = new int[size];
        welleNorDB.eventID = new String[size];
        welleNorDB.similarity = new int[size];

        int index = 0;
        for (BeaconData beaconData : allBeaconList) {
            welleNorDB.PositionID[index] = beaconData.welleNorNo;
            welleNorDB.LocationID_i[index] = beaconData.serviceRegionNo;
            welleNorDB.PositionName[index] = beaconData.beaconName;
            welleNorDB.FloorLevel[index] = beaconData.floorLevel;
            welleNorDB.MainSub[index] = beaconData.mainSub;
            welleNorDB.uuid[index] = beaconData.uuid;
            welleNorDB.major[index] = beaconData.major;
            welleNorDB.minor[index] = beaconData.minor;
            // A zoneId of 0 falls back to the position number; for example, welleNorNo 42 with
            // zoneId 0 gives zoneID 42.
            welleNorDB.zoneID[index] = (beaconData.zoneId == 0) ? beaconData.welleNorNo : beaconData.zoneId;
            welleNorDB.eventID[index] = beaconData.eventId;
            welleNorDB.similarity[index] = beaconData.similarity;

            ArrayList<WifiData> wifiDataList = beaconData.getSortedWifiList();
            int numWifi = wifiDataList.size();
            // The list from getSortedWifiList is cut to its first 100 entries; a beacon with 130
            // stored APs gets Num_Wifi 100, and the last 30 are dropped.
            welleNorDB.Num_Wifi[index] = Math.min(numWifi, 100);

            for (int i = 0; i < Math.min(numWifi, 100); i++) {
                WifiData wifi = wifiDataList.get(i);
                welleNorDB.WifiBSSID[index][i] = wifi.getBssid();
                welleNorDB.WifiSSID[index][i] = wifi.getSsid();
                welleNorDB.WifiRSSI[index][i] = wifi.getRssi();
            }
            index++;
        }
        return welleNorDB;
    }

    private void registerWifiScanReceiver() {
        // Only one receiver is registered at a time, so a doScan that comes before earlier results
        // arrive reuses the pending receiver. If registration throws, the exception is printed and
        // the field stays set.
        if (mWifiScanReceiver == null) {
            mWifiScanReceiver = new WifiScanReceiver();
            IntentFilter filters = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            try {
                mApplicationContext.registerReceiver(mWifiScanReceiver, filters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resetCounter() {
        mStepCount = 0;
        mFirstMovingTimeMs = 0;
        // Because doScan calls this first, even a scan skipped by a failed check restarts both the
        // step trigger and the timer trigger.
        mDoScanTimeForTimerCounter = System.currentTimeMillis();
    }

    /**
     * Persists the detector's 2.4 GHz and 5 GHz alpha and beta values so the next PoinsBeaconEvent
     * starts from them. Requires mBeaconEvent to be non-null.
     */
    private void saveWifiStatus() {
        SharedPrefHelper.setFloat(mApplicationContext, "key_wifi_alpha", mBeaconEvent.getWifiAlpha());
        SharedPrefHelper.setFloat(mApplicationContext, "key_wifi_beta", mBeaconEvent.getWifiBeta());
        SharedPrefHelper.setFloat(mApplicationContext, "key_wifi_alpha_5ghz", mBeaconEvent.getWifiAlpha5Ghz());
        SharedPrefHelper.setFloat(mApplicationContext, "key_wifi_beta_5ghz", mBeaconEvent.getWifiBeta5Ghz());
    }

    private void scanBeacon() {
        DLog.i(TAG + ".scanBeacon");
        // Results that arrive after stopWelleNor are ignored.
        if (mIsServiceRunning) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<ScanResult> scanResultList = Utils.getSortedWifiResult(mWifiManager.getScanResults());

                        WelleNorWifiData welleNorWifiData = new WelleNorWifiData();
                        welleNorWifiData.NumAP = scanResultList.size();
                        // Results come back sorted from Utils.getSortedWifiResult, so the cap
                        // keeps the first 100 in that order.
                        if (welleNorWifiData.NumAP > 100) {
                            welleNorWifiData.NumAP = 100;
                        }
                        for (int i = 0; i < welleNorWifiData.NumAP; i++) {
                            welleNorWifiData.i_level[i] = scanResultList.get(i).level;
                            welleNorWifiData.S_BSSID[i] = scanResultList.get(i).BSSID;
                            welleNorWifiData.S_SSID[i] = scanResultList.get(i).SSID;
                            welleNorWifiData.is5GHz[i] = Utils.is5GHz(scanResultList.get(i).frequency);
                        }
                        welleNorWifiData.Wifi_Vector_chaged = true;
                        welleNorWifiData.Wifi_Vector_New = true;

                        ArrayList pointsBeaconResultList = null;
                        // The instance lock keeps setRegionList, startWelleNor and stopWelleNor
                        // from freeing or replacing the detector while it runs. With no APs or no
                        // detector, the result stays null.
                        synchronized (WelleNorWifiDataCollection.this) {
                            if (welleNorWifiData.NumAP > 0 && mBeaconEvent != null) {
                                pointsBeaconResultList = mBeaconEvent.PoinsBeaconDetector(welleNorWifiData, mBeaconData, mServiceRegionNoList);
                            }
                        }

                        // The listener receives null when detection was skipped. If no listener
                        // has been set, the resulting exception is caught below and only printed.
                        mHybridAirBeaconListener.onVirtualBeaconsFound(pointsBeaconResultList);

                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },"scanBeacon").start();
        }
    }

    /**
     * Returns 0 when a Wi-Fi scan can run, 1 when background scanning is unavailable,
     * 2 when the location permission is missing and 3 when network location is off.
     */
    private int checkWifiScanAvailable() {
        // The first call only fetches the manager and reports success without running any check;
        // later calls run the checks below.
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) mApplicationContext.getSystemService(Context.WIFI_SERVICE);
            return 0;
        }

        // On M and later, a scan needs fine location granted and the network location provider
        // enabled. From JELLY_BEAN_MR2 up to M, scan-always mode is required. Older versions
        // switch Wi-Fi on and proceed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
            for (String permission : permissions) {
                if (mApplicationContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return 2;
                }
            }
            LocationManager locationManager = (LocationManager) mApplicationContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return 3;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!mWifiManager.isScanAlwaysAvailable()) {
                return 1;
            }
        } else if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        return 0;
    }

    private void doScan() {
        resetCounter();
        // Without a manager (before startWelleNor), the counters are still reset but no scan is
        // requested.
        if (mWifiManager == null) {
            return;
        }

        int error = checkWifiScanAvailable();
        if (error == 0) {
            try {
                registerWifiScanReceiver();
                DLog.i(mApplicationContext, "-- WelleNor startScan --");
                startF();
                mWifiManager.startScan();
                stopF();
            } catch (Exception e) {
                // A failure while registering or starting the scan is only logged; the next step
                // or timer trigger tries again.
                DLog.v(TAG + ".MovementDetector.Listener() : " + e.getMessage());
            }
        } else {
            // Non-zero codes are forwarded as listed in checkWifiScanAvailable's comment.
            if (mHybridAirBeaconListener != null) {
                try {
                    mHybridAirBeaconListener.onWifiError(error);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void unregisterWifiScanReceiver() {
        if (mWifiScanReceiver != null) {
            try {
                mApplicationContext.unregisterReceiver(mWifiScanReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when unregistering throws, so the next doScan registers a fresh
            // receiver.
            mWifiScanReceiver = null;
        }
    }

    public boolean isServiceRunning() {
        return mIsServiceRunning;
    }

    /**
     * A call with doScan false still starts the moving timer but does not count a step. Scan type
     * 1 scans on enough counted steps (not while loading) or once time since the first movement
     * reaches the minimum, even during a load. Other types scan on steps only. For example, with a
     * step threshold of 10, the tenth counted step calls doScan, which resets the count to 0.
     */
    public void onStep(boolean doScan) {
        if (mIsServiceRunning) {
            long currentTimeMs = System.currentTimeMillis();
            if (mFirstMovingTimeMs == 0) {
                mFirstMovingTimeMs = currentTimeMs;
            }

            if (doScan) {
                mStepCount++;
            }

            long movingElapsedTime = currentTimeMs - mFirstMovingTimeMs;
            if (mAppData.getWelleNorScanType() == 1) {
                if ((!mLoadingDb && mStepCount >= mAppData.getWelleNorStepCountForScan())
                        || movingElapsedTime >= mAppData.getWelleNorMinimumTimeForScan()) {
                    doScan();
                }
            } else {
                if (!mLoadingDb && mStepCount >= mAppData.getWelleNorStepCountForScan()) {
                    doScan();
                }
            }
        }
    }

    /**
     * Scans whenever the minimum interval has passed since the last doScan, with or without
     * movement or a load; for example, with a 30000 ms minimum and the last scan 31 s ago, it
     * scans.
     */
    public void onTime() {
        if (mIsServiceRunning) {
            long currentTimeMs = System.currentTimeMillis();
            long scanElapsedTime = currentTimeMs - mDoScanTimeForTimerCounter;
            if ((scanElapsedTime >= mAppData.getWelleNorMinimumTimeForScan())
            ) {
                doScan();
            }
        }
    }

    public void setListener(BeaconCallback hybridAirBeaconListener) {
        mHybridAirBeaconListener = hybridAirBeaconListener;
    }

    /**
     * Returns without effect while a load is running or when the list is null.
     */
    public void setRegionList(final List<Integer> regionList, boolean reset) {
        if (regionList == null || mLoadingDb) {
            return;
        }

        // Sorts the caller's list in place so it can be compared with the sorted cache keys; for
        // example, [7, 3] becomes [3, 7] and matches a cache holding 3 and 7.
        Collections.sort(regionList);

        ArrayList<Integer> oldRegionList;
        if (reset) {
            synchronized (mWelleNorDataMap) {
                mWelleNorDataMap.clear();
            }
            oldRegionList = new ArrayList<>();
        } else {
            synchronized (mWelleNorDataMap) {
                oldRegionList = new ArrayList<>(mWelleNorDataMap.keySet());
            }
            Collections.sort(oldRegionList);
        }

        // Reloads only when the requested set differs from the cached one. With reset true and an
        // empty request, the lists still compare equal and nothing loads.
        if (!oldRegionList.equals(regionList)) {

            DLog.i(mApplicationContext, "Load WelleNor DB : " + regionList);

            // Set before the thread starts so that overlapping calls return early.
            mLoadingDb = true; // DB 로딩 시작
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Under the instance lock, the old detector's calibration is saved, it is
                    // stopped and freed, and its replacement is built from the saved values, so
                    // scanBeacon never sees it half torn down.
                    synchronized (WelleNorWifiDataCollection.this) {
                        if (mBeaconEvent != null) {
                            saveWifiStatus();
                            mBeaconEvent.setStop(true);
                            mBeaconEvent.doFreeMemory();
                        }

                        float wifiAlpha = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_alpha", 1.0f);
                        float wifiBeta = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_beta", 0);
                        float wifiAlpha5Ghz = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_alpha_5ghz", 1.0f);
                        float wifiBeta5Ghz = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_beta_5ghz", 0);

                        mBeaconEvent = new PoinsBeaconEvent(mApplicationContext, wifiAlpha, wifiBeta, wifiAlpha5Ghz, wifiBeta5Ghz);
                    }
                    mServiceRegionNoList = 0;
                    ArrayList<BeaconData> allBeaconList = new ArrayList<>();
                    HashMap<Integer, ArrayList<BeaconData>> newWelleNorDataMap = new HashMap<>();
                    for (int serviceRegionNo : regionList) {
                        // Cached lists are reused; otherwise each region is read from its own
                        // database named with its region number. A region whose load returns null
                        // is left out of the map, the table and the sum.
                        ArrayList<BeaconData> beaconList = mWelleNorDataMap.get(serviceRegionNo);
                        if (beaconList == null) {
                            BeaconDatabaseReader beaconDatabaseReader = new BeaconDatabaseReader(mApplicationContext, "BeaconListDatabase" + serviceRegionNo);
                            beaconList = beaconDatabaseReader.load();
                        }
                        if (beaconList != null) {
                            newWelleNorDataMap.put(serviceRegionNo, beaconList);
                            allBeaconList.addAll(beaconList);
                            mServiceRegionNoList += serviceRegionNo;
                        }
                    }
                    // The old cache is replaced in one step under the map lock.
                    synchronized (mWelleNorDataMap) {
                        mWelleNorDataMap.clear();
                        mWelleNorDataMap.putAll(newWelleNorDataMap);
                    }
                    // Until this assignment, scans pair the new detector with the previous table;
                    // mLoadingDb is cleared only afterwards.
                    mBeaconData = getWelleNorDataForEngine(allBeaconList);
                    mLoadingDb = false; // DB 로딩 완료
                }
            }).start();
        }
    }

    /**
     * Does nothing if already running. It builds the detector from saved calibration, starts with
     * an empty table until setRegionList loads, and fetches the Wi-Fi manager before doScan so
     * that doScan's null check passes.
     */
    @SuppressLint("WifiManagerPotentialLeak")
    public synchronized void startWelleNor() {
        if (!mIsServiceRunning) {

            DLog.d(mApplicationContext, "startWelleNor");
            float wifiAlpha = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_alpha", 1.0f);
            float wifiBeta = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_beta", 0);
            float wifiAlpha5Ghz = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_alpha_5ghz", 1.0f);
            float wifiBeta5Ghz = SharedPrefHelper.getFloat(mApplicationContext, "key_wifi_beta_5ghz", 0);
            mBeaconEvent = new PoinsBeaconEvent(mApplicationContext, wifiAlpha, wifiBeta, wifiAlpha5Ghz, wifiBeta5Ghz);
            mBeaconData = new WelleNorDB();
            mWifiManager = (WifiManager) mApplicationContext.getSystemService(Context.WIFI_SERVICE);

            doScan();

            mIsServiceRunning = true;
        }
    }

    /**
     * Saves calibration before destroying the detector, and unregisters the receiver so pending
     * results are dropped. It clears the cache so the next setRegionList reloads every region;
     * mBeaconData is kept.
     */
    public synchronized void stopWelleNor() {
        if (mIsServiceRunning) {

            DLog.d(mApplicationContext, "stopWelleNor");

            saveWifiStatus();
            unregisterWifiScanReceiver();

            synchronized (mWelleNorDataMap) {
                mWelleNorDataMap.clear();
            }

            if (mBeaconEvent != null) {
                mBeaconEvent.setStop(true);
                mBeaconEvent.doFreeMemory();
                mBeaconEvent = null;
            }

            mIsServiceRunning = false;
        }
    }

    /**
     * One-shot handler for scan-result broadcasts.
     */
    private class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Unregisters first, so each registration handles a single broadcast and the next
            // doScan registers again.
            unregisterWifiScanReceiver();

            boolean isUpdated = true;
            // Above O_MR1, EXTRA_RESULTS_UPDATED false means no fresh results were produced, so
            // stale results are not run through the detector. Earlier versions always process.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                isUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            }

            if (isUpdated) {
                scanBeacon();
            } else {
                DLog.e(mApplicationContext, "Wi-Fi scan fail : throttling");
            }
        }
    }
}
