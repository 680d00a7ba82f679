package com.braletia.hybridairbeacon.sdk.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One virtual beacon of a service region database (BeaconListDatabase&lt;region&gt;) with its
 * Wi-Fi fingerprint.
 */
public class BeaconData {
    public int welleNorNo;
    public int serviceRegionNo;
    public String beaconName;
    public int floorLevel;
    /** 1 for a main position; only main positions are reported by the matcher. */
    public int mainSub;
    public String uuid;
    public int major;
    public int minor;
    /** 0 means "no zone"; the engine then uses welleNorNo. */
    public int zoneId;
    public String eventId;
    /** Threshold in percent the match must reach, e.g. 80. */
    public int similarity;

    public final ArrayList<WifiData> wifiList = new ArrayList<>();

    /**
     * A copy of the fingerprint, strongest RSSI first (the order of the engine's 100 columns).
     */
    public ArrayList<WifiData> getSortedWifiList() {
        ArrayList<WifiData> sorted = new ArrayList<>(wifiList);
        Collections.sort(sorted, new Comparator<WifiData>() {
            @Override
            public int compare(WifiData a, WifiData b) {
                return Integer.compare(b.getRssi(), a.getRssi());
            }
        });
        return sorted;
    }
}
