/*
 * Builds the SQLite databases described by JSON assets and places them in the database folder, all
 * from the constructor on the calling thread. The constructor lists the assets and calls copy for
 * each one. copy checks the existing file's version with versionOf, fills a temporary database in
 * one transaction using put for each value, then replaces the old file with it. Any parse or SQL
 * error logs the asset and leaves the existing database as it was.
 */
package com.braletia.hybridairbeacon.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.braletia.hybridairbeacon.sdk.network.AppData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Puts the beacon databases shipped in the assets folder "hybridairbeacon" into
 * AppData.getDbPath(). Each asset "&lt;database name&gt;.json" holds
 * <pre>
 * {"version": 1, "schema": ["CREATE TABLE ..."], "tables": {"table": {"columns": [...], "rows": [[...]]}}}
 * </pre>
 * and becomes the SQLite file "&lt;database name&gt;" when that file is missing or has a lower
 * version (PRAGMA user_version). The file is built under a temporary name and renamed, so a
 * reader never sees half a database.
 */
public class DatabaseCopier {

    public static final String ASSET_FOLDER = "hybridairbeacon";

    private final Context context;

    public DatabaseCopier(Context context) {
        this.context = context.getApplicationContext();

        File dbDir = new File(AppData.getInstance(this.context).getDbPath());
        // If the folder is missing and cannot be made, no asset is processed.
        if (!dbDir.isDirectory() && !dbDir.mkdirs()) {
            DLog.e(this.context, "DatabaseCopier : can not make " + dbDir);
            return;
        }

        String[] assets;
        try {
            assets = this.context.getAssets().list(ASSET_FOLDER);
        } catch (IOException e) {
            DLog.e(this.context, "DatabaseCopier : " + e.getMessage());
            return;
        }
        if (assets == null) {
            return;
        }
        for (String asset : assets) {
            if (asset.endsWith(".json")) {
                // The ".json" suffix is cut off, so "beacons.json" becomes the database file
                // "beacons" in dbDir.
                copy(asset, new File(dbDir, asset.substring(0, asset.length() - ".json".length())));
            }
        }
    }

    /**
     * A missing or unopenable file counts as version 0, so any asset version of 1 or more rebuilds
     * it.
     */
    private static int versionOf(File dbFile) {
        if (!dbFile.isFile()) {
            return 0;
        }
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            return db.getVersion();
        } catch (SQLiteException e) {
            return 0;
        } finally {
            if (db != null) db.close();
        }
    }

    private void copy(String asset, File dbFile) {
        File tmpFile = new File(dbFile.getPath() + ".tmp");
        SQLiteDatabase db = null;
        try {
            JSONObject json = new JSONObject(readAsset(ASSET_FOLDER + "/" + asset));
            // An asset with no "version" key counts as version 1.
            int version = json.optInt("version", 1);
            // An equal version is kept. With asset 2 and file 2 nothing happens; with file 1 the
            // database is rebuilt.
            if (versionOf(dbFile) >= version) {
                return;
            }

            // Removes any temporary database left by an earlier run that stopped midway, so
            // inserts start from an empty file.
            context.deleteDatabase(tmpFile.getPath());
            db = SQLiteDatabase.openOrCreateDatabase(tmpFile, null);
            // Any exception before setTransactionSuccessful rolls back all schema and rows. The
            // finally block below then deletes the temporary file.
            db.beginTransaction();
            try {
                JSONArray schema = json.getJSONArray("schema");
                for (int i = 0; i < schema.length(); i++) {
                    db.execSQL(schema.getString(i));
                }
                JSONObject tables = json.getJSONObject("tables");
                for (Iterator<String> it = tables.keys(); it.hasNext(); ) {
                    String table = it.next();
                    JSONArray columns = tables.getJSONObject(table).getJSONArray("columns");
                    JSONArray rows = tables.getJSONObject(table).getJSONArray("rows");
                    for (int r = 0; r < rows.length(); r++) {
                        JSONArray row = rows.getJSONArray(r);
                        ContentValues values = new ContentValues();
                        for (int c = 0; c < columns.length(); c++) {
                            // row.get throws when a row has fewer values than there are columns,
                            // which fails the whole asset.
                            put(values, columns.getString(c), row.get(c));
                        }
                        db.insertOrThrow(table, null, values);
                    }
                }
                // Set inside the transaction, so the version is stored only together with the
                // complete data.
                db.setVersion(version);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Closed before the rename so all data is in the file; db is nulled so the outer
            // finally does not close it twice.
            db.close();
            db = null;

            context.deleteDatabase(dbFile.getPath());
            // The old file is already gone here, so if this fails no database remains. It then
            // counts as version 0 and is rebuilt on the next run.
            if (!tmpFile.renameTo(dbFile)) {
                DLog.e(context, "DatabaseCopier : can not rename " + tmpFile);
                return;
            }
            DLog.i(context, "DatabaseCopier : " + dbFile.getName() + " v" + version);
        } catch (IOException | JSONException | SQLiteException e) {
            DLog.e(context, "DatabaseCopier : " + asset + " / " + e.getMessage());
        } finally {
            if (db != null) db.close();
            // After a successful rename the temporary file no longer exists; after a failure this
            // removes the partial one.
            context.deleteDatabase(tmpFile.getPath());
        }
    }

    /**
     * Integer and Long become long, other numbers become double, and JSON null becomes SQL NULL.
     * Everything else is stored as text: a boolean as "true" or "false", a nested array or object
     * as its JSON text.
     */
    private static void put(ContentValues values, String column, Object value) {
        if (value == JSONObject.NULL) {
            values.putNull(column);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8.
     */
    private String readAsset(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
