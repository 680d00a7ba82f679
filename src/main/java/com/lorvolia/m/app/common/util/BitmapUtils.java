package com.lorvolia.m.app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
	private static final String TAG = BitmapUtils.class.getSimpleName();
	/**
	 * Folder under the app's cache folder that receives the resized copies.
	 */
	private static final String RESIZED_DIR = "resized";

	/**
	 * Draws two drawables side by side into one bitmap as wide as the screen: left fills
	 * [0, leftWidth) and right fills the rest. Used for list dividers whose two halves have
	 * different colours.
	 *
	 * @param leftWidth width of the left part in px, clamped to the screen width
	 * @param height    height of the bitmap in px (at least 1)
	 */
	public static Bitmap mergeBitmaps(Context context, Drawable left, Drawable right, int leftWidth, int height) {
		int width = Math.max(1, context.getResources().getDisplayMetrics().widthPixels);
		int h = Math.max(1, height);
		int split = Math.max(0, Math.min(leftWidth, width));

		Bitmap merged = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(merged);
		if (left != null && split > 0) {
			left.setBounds(0, 0, split, h);
			left.draw(canvas);
		}
		if (right != null && split < width) {
			right.setBounds(split, 0, width, h);
			right.draw(canvas);
		}
		return merged;
	}

	/**
	 * Writes a copy of the image decoded at 1/scale of its width and height (scale 1 keeps the
	 * size, 4 gives a sixteenth of the pixels), turned upright by its EXIF orientation, as a JPEG
	 * in the app's cache folder.
	 *
	 * @return path of the copy, or null when the file cannot be decoded or written
	 */
	public static String getResizedFileByScale(Context context, String path, int scale) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, scale);
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		bitmap = rotateByExif(path, bitmap);

		File dir = new File(context.getCacheDir(), RESIZED_DIR);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		File out = new File(dir, name + "_" + options.inSampleSize + "_" + System.currentTimeMillis() + ".jpg");
		OutputStream os = null;
		try {
			os = new FileOutputStream(out);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
				return null;
			}
		} catch (IOException e) {
			Log.w(TAG, "resize " + path + ": " + e);
			return null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
			bitmap.recycle();
		}
		return out.getAbsolutePath();
	}

	private static Bitmap rotateByExif(String path, Bitmap bitmap) {
		int degrees = 0;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degrees = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degrees = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degrees = 270;
			}
		} catch (IOException e) {
			// no readable EXIF: keep the bitmap as decoded
		}
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	private BitmapUtils() {
	}
}
