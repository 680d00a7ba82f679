package com.lorvolia.m.app.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageConvertUtil {
	/**
	 * JPEG quality used for uploaded images.
	 */
	private static final int JPEG_QUALITY = 90;

	/**
	 * Encodes the bitmap as JPEG bytes, ready to upload. Null gives null.
	 */
	public static byte[] convertBitmapToByeteArray(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
		return stream.toByteArray();
	}

	private ImageConvertUtil() {
	}
}
