package com.braletia.hybridairbeacon.sdk.data;

/**
 * One Wi-Fi scan handed to the native matcher (PoinsBeaconEvent.PVBGetWifiVector). The native
 * library reads these fields by name, so the names (including "chaged") must not change. NumAP
 * entries of the 100-slot arrays are filled, strongest signal first.
 */
public class WelleNorWifiData {
    public int NumAP;
    public int[] i_level = new int[100];
    public String[] S_BSSID = new String[100];
    public String[] S_SSID = new String[100];
    public boolean[] is5GHz = new boolean[100];
    public boolean Wifi_Vector_chaged;
    public boolean Wifi_Vector_New;
}
