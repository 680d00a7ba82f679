package com.braletia.hybridairbeacon.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the Bluetooth LE beacons of BluetoothLeListDatabase.db:
 * <pre>
 * bluetooth_le(service_region_no, bubble_id, uuid, major, minor, rssi, totmin)
 * </pre>
 * rssi is the weakest signal that counts as near, totmin how many such sightings within one scan
 * make a hit.
 */
public class BleBeaconDatabaseReader {

    private final Context context;
    private final String dbFullPath;

    public BleBeaconDatabaseReader(Context context, String dbFullPath) {
        this.context = context;
        this.dbFullPath = dbFullPath;
    }

    /**
     * The beacons of the given regions, keyed by Utils.makeBluetoothLeKey(uuid, major, minor),
     * valued Utils.makeBluetoothLeValue(bubbleId, rssi, totmin, 0). Empty when there is no
     * database or no region.
     */
    public HashMap<String, String> getBeacons(List<Integer> serviceRegionList) {
        HashMap<String, String> beacons = new HashMap<>();
        if (serviceRegionList == null || serviceRegionList.isEmpty() || !new File(dbFullPath).isFile()) {
            return beacons;
        }

        String[] args = new String[serviceRegionList.size()];
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(serviceRegionList.get(i));
            marks.append(i == 0 ? "?" : ",?");
        }

        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFullPath, null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT bubble_id, uuid, major, minor, rssi, totmin FROM bluetooth_le"
                    + " WHERE service_region_no IN (" + marks + ")", args)) {
                while (c.moveToNext()) {
                    int major = c.getInt(2);
                    int minor = c.getInt(3);
                    String key = Utils.makeBluetoothLeKey(c.getString(1).toUpperCase(), major, minor);
                    beacons.put(key, Utils.makeBluetoothLeValue(c.getString(0), c.getInt(4), c.getInt(5), 0));
                }
            }
        } catch (SQLiteException e) {
            DLog.e(context, "BleBeaconDatabaseReader fail : " + e.getMessage());
        } finally {
            if (db != null) db.close();
        }
        return beacons;
    }
}
