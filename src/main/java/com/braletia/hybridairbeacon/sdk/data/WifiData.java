package com.braletia.hybridairbeacon.sdk.data;

/**
 * One access point of a virtual beacon's Wi-Fi fingerprint: BSSID as a number
 * (Utils.bssidToLong), SSID and the RSSI recorded at the beacon's position.
 */
public class WifiData {

    private final long bssid;
    private final String ssid;
    private final int rssi;

    public WifiData(long bssid, String ssid, int rssi) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public long getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }
}
