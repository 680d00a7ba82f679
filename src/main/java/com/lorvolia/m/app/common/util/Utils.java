package com.lorvolia.m.app.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	private static final String TAG = Utils.class.getSimpleName();

	/** The installed version is current, or newer than the server's. */
	public static final String UPDATE_NONE = "null";
	/** A newer minor or patch version exists: the user may update or go on. */
	public static final String UPDATE_USER = "userUpdate";
	/** A newer major version exists: the installed app must be updated. */
	public static final String UPDATE_MAIN = "mainUpdate";

	/**
	 * Compares two versions written major.minor.patch (missing or non-numeric parts count as 0,
	 * so "2.1" is 2.1.0). Examples against 2.1.3: "3.0.0" gives "mainUpdate", "2.2.0" and "2.1.4"
	 * give "userUpdate", "2.1.3" and "2.0.9" give "null".
	 *
	 * @param newVer latest version, from the server
	 * @param oldVer installed version
	 * @return "mainUpdate", "userUpdate" or "null" (the string)
	 */
	public static String updateCases(String newVer, String oldVer) {
		int[] newParts = versionParts(newVer);
		int[] oldParts = versionParts(oldVer);
		for (int i = 0; i < newParts.length; i++) {
			if (newParts[i] > oldParts[i]) {
				return i == 0 ? UPDATE_MAIN : UPDATE_USER;
			}
			if (newParts[i] < oldParts[i]) {
				return UPDATE_NONE;
			}
		}
		return UPDATE_NONE;
	}

	private static int[] versionParts(String version) {
		int[] parts = new int[3];
		if (version == null) {
			return parts;
		}
		String[] tokens = version.trim().split("\\.");
		for (int i = 0; i < parts.length && i < tokens.length; i++) {
			// leading digits only, so "3-beta" reads as 3
			String token = tokens[i].trim();
			int end = 0;
			while (end < token.length() && Character.isDigit(token.charAt(end))) {
				end++;
			}
			if (end > 0) {
				try {
					parts[i] = Integer.parseInt(token.substring(0, end));
				} catch (NumberFormatException e) {
					parts[i] = Integer.MAX_VALUE;
				}
			}
		}
		return parts;
	}

	/**
	 * Path of a local file holding the content of the uri. A file uri gives its own path; a
	 * content uri gives the media store's file path when the provider exposes one, otherwise a copy
	 * of the content in the temporary folder.
	 *
	 * @return the path, or null when the content cannot be read
	 */
	public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
		return getLocalPath(uri, contentResolver, null);
	}

	/**
	 * Same as {@link #getFilePathFromContentUri(Uri, ContentResolver)}; a copy goes to the app's
	 * cache folder.
	 */
	public static String getRealPathFromUri(Context context, Uri uri) {
		return getLocalPath(uri, context.getContentResolver(), context.getCacheDir());
	}

	/**
	 * Saves the bitmap as a JPEG file in the app's cache folder and returns its file uri, or null
	 * when the bitmap is null or the file cannot be written.
	 */
	public static Uri getImageUri(Context context, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File file;
		OutputStream out = null;
		try {
			file = File.createTempFile("image_", ".jpg", dir);
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				return null;
			}
		} catch (IOException e) {
			Log.w(TAG, "getImageUri: " + e);
			return null;
		} finally {
			closeQuietly(out);
		}
		return Uri.fromFile(file);
	}

	private static String getLocalPath(Uri uri, ContentResolver resolver, File copyDir) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			return null;
		}
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				if (column >= 0) {
					String path = cursor.getString(column);
					if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
						return path;
					}
				}
			}
		} catch (RuntimeException e) {
			// a provider without the DATA column; the content is copied below
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return copyToFile(uri, resolver, copyDir);
	}

	private static String copyToFile(Uri uri, ContentResolver resolver, File dir) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = resolver.openInputStream(uri);
			if (in == null) {
				return null;
			}
			String name = uri.getLastPathSegment();
			String suffix = ".jpg";
			if (name != null && name.lastIndexOf('.') > 0) {
				suffix = name.substring(name.lastIndexOf('.'));
			}
			File file = dir == null ? File.createTempFile("content_", suffix) : File.createTempFile("content_", suffix, dir);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.w(TAG, "copy " + uri + ": " + e);
			return null;
		} catch (SecurityException e) {
			Log.w(TAG, "copy " + uri + ": " + e);
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	private Utils() {
	}
}
