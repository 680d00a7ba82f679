package com.lorvolia.m.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device's media store: image rows kept in memory, filtered by one "column=?" selection or by
 * the id a uri ends in; each row's picture file opens for reading and writing.
 */
public final class Album extends ContentProvider {
	/** The media store of the device under test, with no rows yet, and the app allowed to write the shared storage. */
	public static void install() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
	}

	/** A picture in the shared storage and its row in the media store, in the named album. */
	public static File photo(String album, String name) throws Exception {
		File file = new File(dir(album), name);
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | 0x80);
			}
		}
		ImageIO.write(image, "png", file);
		add(album, file);
		return file;
	}

	/** The picture file's row in the media store, in the named album (the file stays where it is). */
	public static Uri add(String album, File file) {
		return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(album, file));
	}

	/** The named album's folder in the shared storage. */
	public static File dir(String album) {
		File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/" + album);
		dir.mkdirs();
		return dir;
	}

	private static ContentValues row(String album, File file) {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DATA, file.getPath());
		row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(album.hashCode()));
		row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
		row.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		return row;
	}

	private final List<ContentValues> rows = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		String column = selection == null ? null : selection.replace("=?", "").trim();
		int only = row(uri);
		for (int i = 0; i < rows.size(); i++) {
			ContentValues row = rows.get(i);
			if (only >= 0 && only != i) {
				continue;
			}
			if (column != null && !String.valueOf(row.get(column)).equals(selectionArgs[0])) {
				continue;
			}
			Object[] values = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				values[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? (Object) (i + 1) : row.get(projection[c]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	/**
	 * A new row; like the device's media store, one without a file gets a file of its own in the
	 * Camera album, which the camera writes through openFile.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		if (!row.containsKey(MediaStore.Images.Media.DATA)) {
			String name = row.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
			name = name != null ? name : row.containsKey(MediaStore.Images.Media.TITLE) ? row.getAsString(MediaStore.Images.Media.TITLE) : "IMG_" + (rows.size() + 1) + ".jpg";
			row.putAll(row("Camera", new File(dir("Camera"), name)));
		}
		rows.add(row);
		return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
	}

	/** The index of the row a uri ending in its id names, or -1 for the whole table. */
	private static int row(Uri uri) {
		String id = uri.getLastPathSegment();
		return id != null && id.matches("\\d+") ? Integer.parseInt(id) - 1 : -1;
	}

	/** The row's picture file, as the device's media store opens it for a reader or a writer (the camera). */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		int i = row(uri);
		if (i < 0 || i >= rows.size()) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(new File(rows.get(i).getAsString(MediaStore.Images.Media.DATA)),
				ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "image/*";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
