/*
 * Runs a WiFi-based position detection through native methods and turns its per-point results into
 * a list of matching positions. The constructor stores the WiFi weighting parameters and starts
 * the native side. PoinsBeaconDetector first passes the wifi data to PVBGetWifiVector. Only when
 * the wifi vector has changed and a nonzero location id was given does it call PVBDetectorMeasure.
 * It then reads pb_i and euclidicSimilarity from this object's fields and builds EventPoint
 * entries sorted from highest to lowest similarity. setStop and doFreeMemory simply forward to
 * native calls.
 */
package com.wellenor.main;

import android.content.Context;

import com.braletia.hybridairbeacon.sdk.model.EventPoint;
import com.braletia.hybridairbeacon.sdk.data.WelleNorDB;
import com.braletia.hybridairbeacon.sdk.data.WelleNorWifiData;
import com.braletia.hybridairbeacon.sdk.utils.DLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Java side of the WelleNorSDK native library. If the library failed to load, the constructor
 * skips initialize and every method returns an empty list or does nothing. Fields then keep Java
 * defaults, so the WiFi getters return 0 and mContext stays null.
 */
public class PoinsBeaconEvent {

    protected boolean isAlarmEventON;
    protected int[] AlarmCounter;
    protected Context mContext;
    /**
     * These two indices are only read, right after PVBDetectorMeasure returns. If MaxSimilarity_i
     * is negative, or SecSimilarity_i is below -1, the detector returns an empty list.
     */
    protected int MaxSimilarity_i;
    protected int SecSimilarity_i;
    /**
     * Entries are indexed in step with pb_i: entry i belongs to database row pb_i[i]. It is
     * multiplied by 100 before being compared with that row's threshold.
     */
    protected float[] euclidicSimilarity;
    protected int BeaconCounter;
    protected int BeaconEvent_i;
    protected float[] beaconSimilarity;
    /**
     * Read right after PVBGetWifiVector returns; detection goes on only while this flag is true.
     */
    protected boolean isgotWifivector;
    protected int locationID;
    /**
     * Starts at -1 so that even the first call, with locationID 0, differs from it and gets copied
     * over in the finally block.
     */
    protected int locationID_pre;
    protected float WifiAlpha;
    protected float WifiAlpha_5GHz;
    protected float WifiBeta;
    protected float WifiBeta_5GHz;
    protected boolean isWInfoSaveON;
    /**
     * Static, so one load attempt serves all instances. It becomes true only when loadLibrary
     * succeeds, and every non-getter public method checks it first.
     */
    private static boolean mLoadedLibrary;
    /**
     * Holds one row index into the virtbeacon_Database arrays for each detected point. initialize
     * sizes it to one entry holding 0, so with that array the loop examines only row 0.
     */
    protected int[] pb_i;
    private int MaxAlarmCounter = 0;
    static {
        try {
            System.loadLibrary("WelleNorSDK");
            mLoadedLibrary = true;
        } catch (UnsatisfiedLinkError e) {
            DLog.e("library loading fail");
        }
    }

    private void initialize(Context context, float alpha_gp, float beta_gp,
                            float alpha_gp_5Ghz, float beta_gp_5Ghz) {
        // The fields are set before PVBInitialize runs, so they already hold these starting values
        // when the native side starts.
        this.mContext = context;
        MaxAlarmCounter = 0;
        isAlarmEventON = false;
        locationID = 0;
        locationID_pre = -1;
        int point_num = 1;
        pb_i = new int[point_num];
        this.WifiAlpha = alpha_gp;
        this.WifiBeta = beta_gp;
        this.WifiAlpha_5GHz = alpha_gp_5Ghz;
        this.WifiBeta_5GHz = beta_gp_5Ghz;
        PVBInitialize();
    }

    private native void PVBInitialize();

    public PoinsBeaconEvent(Context context, float alpha_gp, float beta_gp, float alpha_gp_5Ghz, float beta_gp_5Ghz) {
        if (mLoadedLibrary) {
            initialize(context, alpha_gp, beta_gp, alpha_gp_5Ghz, beta_gp_5Ghz);
        }
    }

    private native void PVBGetWifiVector(WelleNorWifiData Datas);
    private native void PVBDetectorMeasure(WelleNorDB Datas);
    private native void freeMemory();

    public ArrayList<EventPoint> PoinsBeaconDetector(WelleNorWifiData wifi_Database, WelleNorDB virtbeacon_Database, int event_loc_ID) {
        ArrayList<EventPoint> EventPointList = new ArrayList<>();
        if (mLoadedLibrary) {
            // A null WifiBSSID returns an empty list before any native call, so the changed flag
            // on the wifi data is left untouched.
            if (virtbeacon_Database.WifiBSSID == null) {
                DLog.i(mContext, "WifiBSSID is null");
                return EventPointList;
            }
            try {
                this.PVBGetWifiVector(wifi_Database);
                if ((wifi_Database.Wifi_Vector_chaged) & (isgotWifivector)) {
                    // Clearing the flag here means a later call returns an empty list until the
                    // flag is set true again.
                    wifi_Database.Wifi_Vector_chaged = false;
                    locationID = event_loc_ID;
                    // A location id of 0 skips the measurement. The id is still stored, so the
                    // finally block records it.
                    if (locationID != 0) {
                        this.PVBDetectorMeasure(virtbeacon_Database);
                        if (MaxSimilarity_i >= 0 && SecSimilarity_i >= -1) {
                            if (pb_i != null) {
                                int pb_leng = pb_i.length;
                                if (virtbeacon_Database.MainSub != null) {
                                    for (int i = 0; i < pb_leng; i++) {
                                        // Only rows marked 1 in MainSub are considered. A row is
                                        // kept when its similarity times 100 reaches the row's
                                        // threshold: for example, 0.82 becomes 82, which passes a
                                        // threshold of 80 but fails one of 85.
                                        if (virtbeacon_Database.MainSub[pb_i[i]] == 1) {
                                            if (euclidicSimilarity[i] * 100 >= virtbeacon_Database.similarity[pb_i[i]]) {
                                                EventPoint PositionInformation = new EventPoint(
                                                        virtbeacon_Database.PositionName[pb_i[i]],
                                                        virtbeacon_Database.zoneID[pb_i[i]],
                                                        virtbeacon_Database.PositionID[pb_i[i]],
                                                        locationID,
                                                        virtbeacon_Database.FloorLevel[pb_i[i]],
                                                        euclidicSimilarity[i] * 100,
                                                        virtbeacon_Database.uuid[pb_i[i]],
                                                        virtbeacon_Database.major[pb_i[i]],
                                                        virtbeacon_Database.minor[pb_i[i]]);
                                                EventPointList.add(PositionInformation);
                                            }
                                        }
                                    }
                                    if (EventPointList.size() > 0) {
                                        // Comparing the second point with the first gives
                                        // descending order; for example, similarities 82, 91, 87
                                        // come out as 91, 87, 82.
                                        Collections.sort(EventPointList,
                                                new Comparator<EventPoint>() {

                                                    @Override
                                                    public int compare(
                                                            EventPoint point1,
                                                            EventPoint point2) {
                                                        // 큰값부터 순차적으로 정렬
                                                        return Float.compare(point2.similarity, point1.similarity);
                                                    }
                                                });
                                        return EventPointList;
                                    }
                                    return EventPointList;
                                }
                            }
                            return EventPointList;
                        }
                        return EventPointList;
                    } else {
                        return EventPointList;
                    }
                }
                return EventPointList;
            } catch (Exception e) {
                // An exception, such as an index out of range while reading the database arrays,
                // is logged. The list is then returned holding whatever entries were added before
                // the exception, unsorted.
                DLog.e(mContext, "Exception : " + e.getMessage());
                return EventPointList;
            } finally {
                // remember the last processed location
                if (locationID_pre != locationID) {
                    locationID_pre = locationID;
                }
            }

        } else {
            return EventPointList;
        }
    }

    public void setStop(boolean stop) {
        if (mLoadedLibrary) {
            // Only true reaches the native stop call; false does nothing.
            if (stop) {
                PVBSetStop();
            }
        }
    }

    private native void PVBSetStop();

    public void doFreeMemory() {
        if (mLoadedLibrary) {
            // Skipped when the library is absent, so calling this then has no effect.
            freeMemory();
        }
    }

    public float getWifiAlpha() {
        // Each getter logs its value at verbose level and then returns what the constructor
        // stored.
        DLog.v("getWifiAlpha : " + this.WifiAlpha);
        return this.WifiAlpha;
    }

    public float getWifiAlpha5Ghz() {
        DLog.v("getWifiAlpha5Ghz : " + this.WifiAlpha_5GHz);
        return this.WifiAlpha_5GHz;
    }

    public float getWifiBeta() {
        DLog.v("getWifiBeta : " + this.WifiBeta);
        return this.WifiBeta;
    }

    public float getWifiBeta5Ghz() {
        DLog.v("getWifiBeta5Ghz : " + this.WifiBeta_5GHz);
        return this.WifiBeta_5GHz;
    }

}
