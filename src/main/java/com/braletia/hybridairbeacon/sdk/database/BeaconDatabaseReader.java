/*
 * Opens one region's virtual beacon SQLite file read-only and turns it into BeaconData objects.
 * getCount and load each open the file through open(), run their queries and close it in a finally
 * block, so no connection outlives a call. load reads the beacons first and indexes them by
 * welle_nor_no, then attaches each fingerprint row to its beacon. A missing or unopenable file
 * gives 0 from getCount and null from load, while an empty table gives 0 and an empty list.
 */
package com.braletia.hybridairbeacon.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.braletia.hybridairbeacon.sdk.data.BeaconData;
import com.braletia.hybridairbeacon.sdk.data.WifiData;
import com.braletia.hybridairbeacon.sdk.network.AppData;
import com.braletia.hybridairbeacon.sdk.utils.DLog;
import com.braletia.hybridairbeacon.sdk.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads one service region's virtual beacon database, "BeaconListDatabase&lt;region&gt;" in
 * AppData.getDbPath():
 * <pre>
 * virtual_beacon(welle_nor_no, service_region_no, beacon_name, floor_level, main_sub, uuid, major,
 *                minor, zone_id, event_id, similarity)
 * wifi_fingerprint(welle_nor_no, bssid "aa:bb:cc:dd:ee:ff", ssid, rssi)
 * </pre>
 */
public class BeaconDatabaseReader {

    private final File dbFile;
    private final Context context;

    public BeaconDatabaseReader(Context context, String dbName) {
        this.context = context;
        // The name is resolved against the databases folder once, but the file's existence is
        // checked again on every open(), so a database that appears later is still found.
        this.dbFile = new File(AppData.getInstance(context).getDbPath(), dbName);
    }

    private SQLiteDatabase open() {
        // A missing file returns null quietly, without the error log a failed open writes, so a
        // region with no database is not logged as a failure.
        if (!dbFile.isFile()) {
            return null;
        }
        try {
            return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            DLog.e(context, "BeaconDatabaseReader open fail : " + dbFile.getName() + " / " + e.getMessage());
            return null;
        }
    }

    /**
     * Number of virtual beacons; 0 when the region has no database.
     */
    public int getCount() {
        SQLiteDatabase db = open();
        if (db == null) {
            return 0;
        }
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM virtual_beacon", null)) {
            // COUNT(*) over an empty table yields one row holding 0; the false branch only covers
            // a cursor with no row at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (SQLiteException e) {
            DLog.e(context, "BeaconDatabaseReader count fail : " + e.getMessage());
            return 0;
        } finally {
            // The try-with-resources closes the cursor before this finally runs, and the finally
            // also runs on the returns inside the try.
            db.close();
        }
    }

    /**
     * Every virtual beacon with its Wi-Fi fingerprint; null when the region has no readable
     * database.
     */
    public ArrayList<BeaconData> load() {
        SQLiteDatabase db = open();
        if (db == null) {
            return null;
        }
        ArrayList<BeaconData> beacons = new ArrayList<>();
        // byNo gives the fingerprint pass a direct lookup by number; with duplicate welle_nor_no
        // values the later beacon holds the map entry, so fingerprints attach only to it while
        // both stay in the list.
        HashMap<Integer, BeaconData> byNo = new HashMap<>();
        try {
            // Ordering by welle_nor_no keeps the list in the same order on every load.
            try (Cursor c = db.rawQuery("SELECT welle_nor_no, service_region_no, beacon_name, floor_level, main_sub, uuid, major, minor, zone_id, event_id, similarity"
                    + " FROM virtual_beacon ORDER BY welle_nor_no", null)) {
                while (c.moveToNext()) {
                    BeaconData beacon = new BeaconData();
                    beacon.welleNorNo = c.getInt(0);
                    beacon.serviceRegionNo = c.getInt(1);
                    beacon.beaconName = c.getString(2);
                    beacon.floorLevel = c.getInt(3);
                    beacon.mainSub = c.getInt(4);
                    beacon.uuid = c.getString(5);
                    beacon.major = c.getInt(6);
                    beacon.minor = c.getInt(7);
                    beacon.zoneId = c.getInt(8);
                    beacon.eventId = c.getString(9);
                    beacon.similarity = c.getInt(10);
                    beacons.add(beacon);
                    byNo.put(beacon.welleNorNo, beacon);
                }
            }
            // There is no ORDER BY here, so each beacon's wifiList keeps the order SQLite returns
            // rows in; rows whose welle_nor_no matches no beacon are skipped.
            try (Cursor c = db.rawQuery("SELECT welle_nor_no, bssid, ssid, rssi FROM wifi_fingerprint", null)) {
                while (c.moveToNext()) {
                    BeaconData beacon = byNo.get(c.getInt(0));
                    if (beacon != null) {
                        // The bssid arrives in the colon form; if bssidToLong throws
                        // NumberFormatException, the catch below drops the whole load and returns
                        // null, not just this row.
                        beacon.wifiList.add(new WifiData(Utils.bssidToLong(c.getString(1)), c.getString(2), c.getInt(3)));
                    }
                }
            }
            // Returning from inside the try still runs the finally, so the database is closed on
            // success too.
            return beacons;
        } catch (SQLiteException | NumberFormatException e) {
            DLog.e(context, "BeaconDatabaseReader load fail : " + dbFile.getName() + " / " + e.getMessage());
            return null;
        } finally {
            db.close();
        }
    }
}
