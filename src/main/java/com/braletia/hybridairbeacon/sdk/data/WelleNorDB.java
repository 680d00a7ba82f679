package com.braletia.hybridairbeacon.sdk.data;

/**
 * Virtual beacon table handed to the native matcher (PoinsBeaconEvent.PVBDetectorMeasure). The
 * native library reads these fields by name, so the names must not change. Row i of every array
 * describes the same virtual beacon; the Wi-Fi arrays have 100 columns, of which Num_Wifi[i] are
 * filled. A new instance has RecordCount 0 and null arrays (an empty table).
 */
public class WelleNorDB {
    public int RecordCount;
    public int[] PositionID;
    public int[] LocationID_i;
    public String[] PositionName;
    public int[] FloorLevel;
    public int[] MainSub;
    public int[] Num_Wifi;
    public long[][] WifiBSSID;
    public String[][] WifiSSID;
    public int[][] WifiRSSI;
    public String[] uuid;
    public int[] major;
    public int[] minor;
    public int[] zoneID;
    public String[] eventID;
    public int[] similarity;
}
