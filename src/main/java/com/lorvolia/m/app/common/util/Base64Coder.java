package com.lorvolia.m.app.common.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 for text values sent to the server.
 */
public class Base64Coder {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Encodes the UTF-8 bytes of the text as standard Base64 on one line (with '=' padding, no line
	 * breaks). Null gives "".
	 */
	public static String encodeString(String text) {
		if (text == null) {
			return "";
		}
		return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
	}

	private Base64Coder() {
	}
}
