/*
 * Loads the geofences of a set of service regions from one SQLite file, opened read-only for a
 * single query and closed in finally. The region numbers are bound as parameters of an IN list,
 * and each row becomes one GeofenceData in query order.
 */
package com.braletia.hybridairbeacon.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.braletia.hybridairbeacon.sdk.data.GeofenceData;
import com.braletia.hybridairbeacon.sdk.utils.DLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the geofences of GeofenceListDatabase.db:
 * <pre>
 * geofence(geofence_no, service_region_no, name, zone_id, latitude, longitude, radius)
 * </pre>
 * radius in metres.
 */
public class GeofenceDatabaseReader {

    private final Context context;
    private final String dbFullPath;

    public GeofenceDatabaseReader(Context context, String dbFullPath) {
        this.context = context;
        this.dbFullPath = dbFullPath;
    }

    /**
     * The geofences of the given regions; empty when there is no database or no region.
     */
    public ArrayList<GeofenceData> getGeofences(List<Integer> serviceRegionList) {
        ArrayList<GeofenceData> geofences = new ArrayList<>();
        if (serviceRegionList == null || serviceRegionList.isEmpty() || !new File(dbFullPath).isFile()) {
            return geofences;
        }

        // One placeholder per region. For example, regions [3, 7] give marks "?,?" and args
        // {"3","7"}, so the numbers are bound rather than written into the SQL text.
        String[] args = new String[serviceRegionList.size()];
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(serviceRegionList.get(i));
            marks.append(i == 0 ? "?" : ",?");
        }

        // db starts as null so that finally can tell whether the open itself failed.
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFullPath, null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("SELECT geofence_no, service_region_no, name, zone_id, latitude, longitude, radius FROM geofence"
                    + " WHERE service_region_no IN (" + marks + ")", args)) {
                while (c.moveToNext()) {
                    GeofenceData geofence = new GeofenceData();
                    geofence.geofenceNo = c.getInt(0);
                    geofence.serviceRegionNo = c.getInt(1);
                    geofence.name = c.getString(2);
                    geofence.zoneId = c.getInt(3);
                    geofence.latitude = c.getDouble(4);
                    geofence.longitude = c.getDouble(5);
                    geofence.radius = c.getFloat(6);
                    geofences.add(geofence);
                }
            }
        } catch (SQLiteException e) {
            // Errors are only logged. Rows added before a failure during iteration are still
            // returned, and a failed open returns the empty list.
            DLog.e(context, "GeofenceDatabaseReader fail : " + e.getMessage());
        } finally {
            if (db != null) db.close();
        }
        return geofences;
    }
}
